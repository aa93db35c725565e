/*
 * Adapts a list of Spacecraft records for an AdapterView. Each row shows the car type, a computed
 * fare, and the origin and destination. Clicking a row toasts that record's car model. The adapter
 * keeps the caller's list by reference, so getCount, getItem and getItemId read its current
 * contents and need a position within its bounds. Fares come from the record's rate string and a
 * fixed distance, plus a toll for destinations containing "Delhi".
 */
package in.co.sellevex.app.cabmateindia.mListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.co.sellevex.app.cabmateindia.R;
import in.co.sellevex.app.cabmateindia.mDataObject.Spacecraft;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    /**
     * The list passed in, not a copy.
     */
    ArrayList<Spacecraft> spacecrafts;
    Context c;
    LayoutInflater inflater;

    public CustomAdapter(Context c, ArrayList<Spacecraft> spacecrafts) {
        this.c = c;
        this.spacecrafts = spacecrafts;
        // The inflater is fetched once here and reused for every row that has to be created.
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return spacecrafts.size();
    }

    @Override
    public Object getItem(int position) {
        return spacecrafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the record's getId(), not from its position.
        return spacecrafts.get(position).getId();
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // inflate
        if (convertView == null) {
            // Inflation happens only when there is no recycled row; attachToRoot is false because
            // the parent list adds the row itself.
            convertView = inflater.inflate(R.layout.outstation_listview_fields, parent, false);
        }
        TextView carType = (TextView) convertView.findViewById(R.id.carType);
        TextView rate = (TextView) convertView.findViewById(R.id.rate);
        TextView from = (TextView) convertView.findViewById(R.id.from);
        TextView to = (TextView) convertView.findViewById(R.id.to);

        // getCarType() must not be null, because the branches below call equals on it.
        carType.setText(spacecrafts.get(position).getCarType());

        // Fare is per-km rate times distance, plus a toll for trips to Delhi.
        if(spacecrafts.get(position).getCarType().equals("Mini")) {
            // The check is a case-sensitive substring test. With rate "12", a "New Delhi"
            // destination gives 12 * 268 + 100 = 3316, and any other destination gives 3216.
            if(spacecrafts.get(position).getTo().contains("Delhi")) {
                int mcdToll = 100;
                // Integer.valueOf throws NumberFormatException when the rate string is not a whole
                // number.
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                // The distance is fixed at 268 km whatever the from and to values are.
                int pKms = 268;
                int subTotal = pKmRate * pKms;
                int total = subTotal + mcdToll;
                rate.setText(String.valueOf(total));
            } else {
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                int pKms = 268;
                int total = pKmRate * pKms;
                rate.setText(String.valueOf(total));
            }

        }

        else if (spacecrafts.get(position).getCarType().equals("Hatchback")) {
            // Hatchback, Sedan and SUV use the same formula as Mini; a car type outside these four
            // shows no fare.
            if(spacecrafts.get(position).getTo().contains("Delhi")) {
                int mcdToll = 100;
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                int pKms = 268;
                int subTotal = pKmRate * pKms;
                int total = subTotal + mcdToll;
                rate.setText(String.valueOf(total));
            } else {
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                int pKms = 268;
                int total = pKmRate * pKms;
                rate.setText(String.valueOf(total));
            }}
        else if (spacecrafts.get(position).getCarType().equals("Sedan")) {
            if(spacecrafts.get(position).getTo().contains("Delhi")) {
                int mcdToll = 100;
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                int pKms = 268;
                int subTotal = pKmRate * pKms;
                int total = subTotal + mcdToll;
                rate.setText(String.valueOf(total));
            } else {
                int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                int pKms = 268;
                int total = pKmRate * pKms;
                rate.setText(String.valueOf(total));
            }
        }
        else if (spacecrafts.get(position).getCarType().equals("SUV")) {
                if(spacecrafts.get(position).getTo().contains("Delhi")) {
                    int mcdToll = 100;
                    int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                    int pKms = 268;
                    int subTotal = pKmRate * pKms;
                    int total = subTotal + mcdToll;
                    rate.setText(String.valueOf(total));
                } else {
                    int pKmRate = Integer.valueOf(spacecrafts.get(position).getRate());
                    int pKms = 268;
                    int total = pKmRate * pKms;
                    rate.setText(String.valueOf(total));
                }
            }
        else {
            // Clearing the fare matters because a recycled row may still show the previous
            // record's fare.
            rate.setText("");
        }


        from.setText(spacecrafts.get(position).getFrom());
        to.setText(spacecrafts.get(position).getTo());

        // A new listener is set on every bind, so a recycled row reports the record at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(c, spacecrafts.get(position).getCarModel(), Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }


}
