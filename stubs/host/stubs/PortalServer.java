/* Stand-in for the app's web server (its PHP pages) and for Google's Distance Matrix API, which
 * cannot be had here: one small HTTP server on 127.0.0.1 that does their work, its data in memory,
 * seeded from stubs/host/portal-data.txt. start() points the app's portal.url and maps.url at it. */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PortalServer {
    static final String DATA = "stubs/host/portal-data.txt";
    /** Average road speed that distance matrix durations assume. */
    static final double AVERAGE_SPEED_KMPH = 50;
    /** Drivers within this distance of a point are near it. */
    static final double NEAR_METRES = 5000;

    private final HttpServer server;
    private final Map<String, String[]> customers = new HashMap<>(); // email -> id, name, password, phone
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final List<Map<String, String>> carpoolRoutes = new ArrayList<>();
    private final Random random = new Random();

    private PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PortalServer start() throws IOException {
        PortalServer portal = new PortalServer();
        String url = "http://127.0.0.1:" + portal.server.getAddress().getPort();
        System.setProperty("portal.url", url);
        System.setProperty("maps.url", url);
        return portal;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last mail sent to that address, or null. */
    public synchronized String lastMail(String email) {
        return mails.get(email);
    }

    /** The rows of one kind in the data file, each split into its fields after the kind. */
    public static List<String[]> rows(String kind) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(DATA))) {
                if (line.startsWith(kind + "|")) {
                    rows.add(line.substring(kind.length() + 1).split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Great-circle distance in metres. */
    public static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The known place whose locality the text names, or null. */
    public static String[] placeNamedIn(String text) {
        for (String[] place : rows("place")) {
            if (text.toLowerCase().contains(place[0].toLowerCase())) {
                return place;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.putAll(parse(exchange.getRequestURI().getRawQuery()));
        String reply;
        synchronized (this) {
            reply = answer(path, form);
        }
        byte[] body = reply == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> form) {
        if (path.startsWith("/customer_routes.php/")) {
            return cabs(path.substring("/customer_routes.php/".length()).replace("/", ""));
        }
        switch (path) {
            case "/register_customer_validation.php":
                return register(form.get("Customer_Name"), form.get("Customer_Email"), form.get("Customer_Password"), form.get("Customer_Phone"));
            case "/login_validation.php": {
                String[] customer = customers.get(form.getOrDefault("email", ""));
                return customer != null && customer[2].equals(form.get("password")) ? customer[0] : "Error";
            }
            case "/send_password_reset_link.php":
                return sendResetCode(form.getOrDefault("email", ""));
            case "/password_reset_validation.php": {
                String email = form.getOrDefault("email", "");
                String code = resetCodes.get(email);
                return code != null && code.equals(form.get("code")) ? customers.get(email)[0] : "No";
            }
            case "/get_driver_location.php":
                return drivers(Double.parseDouble(form.get("latitude")), Double.parseDouble(form.get("longitude")));
            case "/insert_carpool_route.php":
                return insertCarpoolRoute(form);
            case "/maps/api/distancematrix/json":
                return distanceMatrix(form.getOrDefault("origins", ""), form.getOrDefault("destinations", ""));
            default:
                return null;
        }
    }

    private String register(String name, String email, String password, String phone) {
        for (String field : new String[]{name, email, password, phone}) {
            if (field == null || field.trim().isEmpty()) {
                return "Error";
            }
        }
        if (customers.containsKey(email)) {
            return "Exists";
        }
        String id = String.valueOf(customers.size() + 1);
        customers.put(email, new String[]{id, name, password, phone});
        return id;
    }

    private String sendResetCode(String email) {
        if (!customers.containsKey(email)) {
            return "No";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(email, code);
        String mail = "To: " + email + "\nSubject: Password reset\n\nYour password reset code is " + code + ".";
        mails.put(email, mail);
        System.out.println("[PortalServer] mail sent:\n" + mail);
        return "Yes";
    }

    private String drivers(double latitude, double longitude) {
        StringBuilder json = new StringBuilder("[");
        for (String[] d : rows("driver")) {
            if (distanceMetres(latitude, longitude, Double.parseDouble(d[2]), Double.parseDouble(d[3])) <= NEAR_METRES) {
                json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(d[0])
                        .append("\",\"Driver_Id\":\"").append(d[1])
                        .append("\",\"Driver_latitude\":").append(d[2])
                        .append(",\"Driver_longitude\":").append(d[3])
                        .append(",\"Cab_Type\":\"").append(d[4])
                        .append("\",\"DateTime\":\"").append(d[5]).append("\"}");
            }
        }
        return json.append("]").toString();
    }

    private String cabs(String city) {
        StringBuilder json = new StringBuilder("[");
        for (String[] c : rows("cab")) {
            if (c[1].equalsIgnoreCase(city)) {
                json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(c[0])
                        .append(",\"From\":\"").append(c[1])
                        .append("\",\"Car_Type\":\"").append(c[2])
                        .append("\",\"Car_Model\":\"").append(c[3])
                        .append("\",\"Rate\":\"").append(c[4])
                        .append("\",\"To\":\"").append(c[5]).append("\"}");
            }
        }
        return json.append("]").toString();
    }

    private String insertCarpoolRoute(Map<String, String> form) {
        for (String field : new String[]{"mFrom", "mTo", "mSeats", "tDateText", "tTimeText", "mUser"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return "Error Occured! Try Again.";
            }
        }
        carpoolRoutes.add(form);
        return "Route Inserted Successfully.";
    }

    /**
     * The distance here is the straight great-circle line between the two known places, and the
     * duration assumes a steady 50 km/h. The Distance Matrix API measures along roads. The texts
     * are truncated: for example, 12345 m gives "12 km", and 889 s gives "14 mins".
     */
    private String distanceMatrix(String origins, String destinations) {
        String[] from = placeNamedIn(origins), to = placeNamedIn(destinations);
        String element;
        if (from == null || to == null) {
            element = "{\"status\":\"NOT_FOUND\"}";
        } else {
            long metres = Math.round(distanceMetres(Double.parseDouble(from[1]), Double.parseDouble(from[2]),
                    Double.parseDouble(to[1]), Double.parseDouble(to[2])));
            long seconds = Math.round(metres / (AVERAGE_SPEED_KMPH * 1000 / 3600));
            element = "{\"status\":\"OK\",\"distance\":{\"text\":\"" + metres / 1000 + " km\",\"value\":" + metres
                    + "},\"duration\":{\"text\":\"" + seconds / 60 + " mins\",\"value\":" + seconds + "}}";
        }
        // The reply lacks the origin_addresses and destination_addresses arrays that the Distance
        // Matrix API also returns; only rows carries data here.
        return "{\"status\":\"OK\",\"rows\":[{\"elements\":[" + element + "]}]}";
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
