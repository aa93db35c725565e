/*
 * Performs one blocking HTTP exchange, so it must run off the Android main thread. Every caller
 * here does that from doInBackground.
 */
package in.co.sellevex.app.cabmateindia.mMySQL;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one request to a server page and returns the reply text: a form POST of the given
 * name/value pairs, or a GET when there are none.
 */
public class Connector {
    public static String request(String address, String... fields) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(address).openConnection();
        httpURLConnection.setDoInput(true);
        // Fields are name, value pairs in order. An odd count fails with
        // ArrayIndexOutOfBoundsException when the missing value is read.
        if (fields.length > 0) {
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            String post_data = "";
            for (int i = 0; i < fields.length; i += 2) {
                // Names and values are form-encoded and pairs joined with &. For example, email
                // with a b@x gives email=a+b%40x.
                post_data += (i > 0 ? "&" : "") + URLEncoder.encode(fields[i], "UTF-8") + "=" + URLEncoder.encode(fields[i + 1], "UTF-8");
            }
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
            bufferedWriter.write(post_data);
            bufferedWriter.close();
        }
        // An HTTP error status makes getInputStream throw an IOException, which propagates to the
        // caller.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
        String result = "";
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            // Lines are joined with no separator, so line breaks in the reply are lost.
            result += line;
        }
        bufferedReader.close();
        httpURLConnection.disconnect();
        return result;
    }
}
