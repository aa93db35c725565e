/*
 * Plain holder for one parsed list row. Downloader fills it through the setters and hands the list
 * to CustomAdapter.
 */
package in.co.sellevex.app.cabmateindia.mDataObject;

/**
 * One outstation cab row: car type and model, per-km rate and the route.
 */
public class Spacecraft {
    int id;
    /**
     * The rate is kept as the text the server sent; nothing here parses or checks it. Unset fields
     * stay null and the id stays 0.
     */
    String carType, carModel, rate, from, to;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
