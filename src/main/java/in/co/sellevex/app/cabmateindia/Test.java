package in.co.sellevex.app.cabmateindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Bottom menu with three tabs (outstation, local, carpool) and, under local, four car types;
 * within each group only one icon shows its selected image.
 */
public class Test extends AppCompatActivity {

    // Views
    ImageView mainIconOutstation,
            mainIconLocal,
            mainIconCarpool;

    ImageView shareIconOne,
            basicIconTwo,
            compactIconThree,
            sedanIconFour;

    LinearLayout containerOutstationWelcome,
            containerOutstationBook,
            containerLocal;

    // Flag to check click events, used across this activity.
    int CLICKED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Containers.
        containerOutstationWelcome = (LinearLayout) findViewById(R.id.containerOutstationWelcome);
        containerOutstationBook = (LinearLayout) findViewById(R.id.containerOutstationBook);
        containerLocal = (LinearLayout) findViewById(R.id.containerLocal);

        // Choose car type in local, ImageViews.
        shareIconOne = (ImageView) findViewById(R.id.shareIconOne);
        basicIconTwo = (ImageView) findViewById(R.id.basicIconTwo);
        compactIconThree = (ImageView) findViewById(R.id.compactIconThree);
        sedanIconFour = (ImageView) findViewById(R.id.sedanIconFour);

        // Bottom Main Menu ImageViews.
        mainIconOutstation = (ImageView) findViewById(R.id.mainIconOutstation);
        mainIconLocal = (ImageView) findViewById(R.id.mainIconLocal);
        // All views must be found before the performClick below, which runs the outstation handler
        // and touches every container and icon.
        mainIconCarpool = (ImageView) findViewById(R.id.mainIconCarpool);

        // Begin with outstation selected on activity start.
        mainIconOutstation.performClick();

    }

    // Click actions for bottomMainMenu options:

    public void mainIconOutstationClick(View view) {
        // CLICKED holds 1 to 3 for tabs and 4 to 7 for car types; each handler sets it and the
        // result method reads it straight away, so it only reflects the latest tap.
        CLICKED = 1;
        bottomMainMenuClickResult(view);
    }

    public void mainIconLocalClick(View view) {
        CLICKED = 2;
        bottomMainMenuClickResult(view);
    }

    public void mainIconCarpoolClick(View view) {
        CLICKED = 3;
        bottomMainMenuClickResult(view);
    }

    // Click on outstation local or carpool
    public void bottomMainMenuClickResult(View view) {
        // Each branch sets all three tab icons so exactly one shows as selected. The book
        // container is INVISIBLE in every branch, which keeps its layout space.
        if (CLICKED == 1) {
            // Set Visibility of Outstation Welcome Container to VISIBLE.
            containerOutstationWelcome.setVisibility(View.VISIBLE);
            // Set Visibility of Outstation Book Container to INVISIBLE.
            containerOutstationBook.setVisibility(View.INVISIBLE);
            // Set Visibility of Local Container to INVISIBLE.
            containerLocal.setVisibility(View.INVISIBLE);

            // Changing Bottom Main Menu Icons.
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv_selected);
            mainIconLocal.setImageResource(R.mipmap.car_local);
            mainIconCarpool.setImageResource(R.mipmap.carpooling);

        } else if (CLICKED == 2) {
            // Set Visibility of Local Container to VISIBLE.
            containerLocal.setVisibility(View.VISIBLE);
            // Set Visibility of Outstation Welcome Container to INVISIBLE.
            containerOutstationWelcome.setVisibility(View.INVISIBLE);
            // Set Visibility of Outstation Book Container to INVISIBLE.
            containerOutstationBook.setVisibility(View.INVISIBLE);

            // Changing Bottom Main Menu Icons.
            mainIconLocal.setImageResource(R.mipmap.car_local_selected);
            mainIconCarpool.setImageResource(R.mipmap.carpooling);
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv);

            // Setting the default car as Share
            shareIconOne.setImageResource(R.mipmap.local_share_selected);
            // The previous car choice is not kept; every switch to local resets the icons to Share
            // selected.
            basicIconTwo.setImageResource(R.mipmap.local_basic);
            compactIconThree.setImageResource(R.mipmap.local_compact);
            sedanIconFour.setImageResource(R.mipmap.local_sedan);

        } else if (CLICKED == 3) {
            // Set Visibility of Outstation Welcome Container to INVISIBLE.
            containerOutstationWelcome.setVisibility(View.INVISIBLE);
            // Set Visibility of Outstation Book Container to INVISIBLE.
            containerOutstationBook.setVisibility(View.INVISIBLE);
            // Set Visibility of Local Container to INVISIBLE.
            containerLocal.setVisibility(View.INVISIBLE);

            // Changing Bottom Main Menu Icons.
            mainIconCarpool.setImageResource(R.mipmap.carpooling_selected);
            // Carpool hides all three containers and shows no content of its own here.
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv);
            mainIconLocal.setImageResource(R.mipmap.car_local);

        }
    }



    // Click on outstation local or carpool END

    // Book outstation car clicked:
    public void upperOutstationBookClick(View view) {
        // Only a toast; no booking screen is opened.
        Toast.makeText(getApplicationContext(), "Get Outstation Cabs", Toast.LENGTH_SHORT).show();
    }


    // Click on various car types START :

    // Choose car types in local, icon clicks.
    public void shareIconOneClick(View view) {
        // Car-type values share CLICKED with the tab values, so after a car-type tap CLICKED no
        // longer tells which tab is open.
        CLICKED = 4;
        localCarTypesClickResult(view);
    }

    public void basicIconTwoClick(View view) {
        CLICKED = 5;
        localCarTypesClickResult(view);
    }

    public void compactIconThreeClick(View view) {
        CLICKED = 6;
        localCarTypesClickResult(view);
    }

    public void sedanIconFourClick(View view) {
        CLICKED = 7;
        localCarTypesClickResult(view);
    }

    // For now, only the icons change.
    public void localCarTypesClickResult(View view) {
        // Each branch writes all four icons, clearing any earlier selection; a value outside 4 to
        // 7 changes nothing.
        if (CLICKED == 4) {
            shareIconOne.setImageResource(R.mipmap.local_share_selected);
            basicIconTwo.setImageResource(R.mipmap.local_basic);
            compactIconThree.setImageResource(R.mipmap.local_compact);
            sedanIconFour.setImageResource(R.mipmap.local_sedan);
        } else if (CLICKED == 5) {
            basicIconTwo.setImageResource(R.mipmap.local_basic_selected);
            compactIconThree.setImageResource(R.mipmap.local_compact);
            sedanIconFour.setImageResource(R.mipmap.local_sedan);
            shareIconOne.setImageResource(R.mipmap.local_share);
        } else if (CLICKED == 6) {
            compactIconThree.setImageResource(R.mipmap.local_compact_selected);
            sedanIconFour.setImageResource(R.mipmap.local_sedan);
            shareIconOne.setImageResource(R.mipmap.local_share);
            basicIconTwo.setImageResource(R.mipmap.local_basic);
        } else if (CLICKED == 7) {
            sedanIconFour.setImageResource(R.mipmap.local_sedan_selected);
            shareIconOne.setImageResource(R.mipmap.local_share);
            basicIconTwo.setImageResource(R.mipmap.local_basic);
            compactIconThree.setImageResource(R.mipmap.local_compact);
        }
    }
    // Click on various car types END :

}
