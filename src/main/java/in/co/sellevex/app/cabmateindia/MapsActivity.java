/*
 * Runs the main booking screen. Users who are not logged in go to the login screen; everyone else
 * gets a Google map centred on the device, markers for nearby drivers, and pickup and drop fields
 * filled from map panning or place search. Control runs from onCreate through
 * checkNetworkTypeAndAvailability into getTheLocation. That step may detour through a permission
 * request, the GPS settings prompt or a one-shot GPS listener before it centres the map and
 * installs camera listeners that keep a centre pin and a reverse-geocoded address in step. Shared
 * integer fields carry the UI state: CLICKED holds the active tab or local car type,
 * SECOND_INPUT_FILLED records a settled destination in the outstation tab, and the per-type
 * counters turn a second car tap into a rate-card toast or a booking dialog. The driver-type flags
 * filled from the server reply decide which local car icons show as available.
 */
package in.co.sellevex.app.cabmateindia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Request codes for startActivityForResult. onActivityResult tells the origin search, the
     * destination search and the return from location settings apart by these values.
     */
    public static final int PLACE_AUTOCOMPLETE_FROM_PLACE_REQUEST_CODE = 1;
    public static final int PLACE_AUTOCOMPLETE_TO_PLACE_REQUEST_CODE = 2;
    public static final int HAS_CAME_BACK_FROM_GPS_SETTINGS = 3;
    /**
     * Used only with requestPermissions. It shares the value 1 with the origin search code without
     * clashing, because permission results arrive in onRequestPermissionsResult, not
     * onActivityResult.
     */
    private static final int REQUEST_FINE_LOCATION = 1;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable. A second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Stays 0 until getTheLocation finds no cached fix, then becomes 1. Retries started by
     * gpsFixListener then reuse the dialog already on screen instead of opening another.
     */
    int GPS_PROGRESS_SHOWING = 0;
    //DRIVER ACTIVE COLORS
    boolean DRIVER_CAR_TYPE_SHARE=false;
    /**
     * Set to true when the driver lookup reply lists a cab of that type, and nothing in this class
     * sets them back to false. bottomMainMenuClickResult and localCarTypesClickResult read them to
     * choose each local icon's normal or _none image and to allow selection.
     */
    boolean DRIVER_CAR_TYPE_BASIC=false;
    boolean DRIVER_CAR_TYPE_COMPACT=false;
    boolean DRIVER_CAR_TYPE_SEDAN=false;
    boolean DRIVER_CAR_TYPE_SUV=false;
    TextView labelBasic,labelCarpool,labelCompact,labelLocal,labelLocalSUV,labelOutstation,labelSedan,labelSelfDrive,labelShare;
    ImageView basicIconTwo,compactIconThree,mainIconCarpool,mainIconLocal,mainIconOutstation,mainIconSelfDrive,shareIconOne,sedanIconFour,suvIconFive;
    LinearLayout containerLocal,containerOutstationBook,containerOutstationWelcome,bottomMainIcons,labelMainIcons,labelLocalIcons;
    TextView  mFromAddress, mToAddress;
    FusedLocationProviderClient mFusedLocationClient;
    ImageView imgLocationButton;
    LocationManager locationManager;
    /**
     * gpsDialog stays up while a position is sought. bookingDialog holds the most recent car
     * booking dialog, the one acceptBooking dismisses.
     */
    Dialog gpsDialog,bookingDialog;
    /**
     * Per-type tap state, 0 or 1. localCarTypesClickResult sets one to 1 and the rest to 0 when
     * that type has drivers. A tap on a type already at 1 shows its rate card or booking dialog
     * instead of selecting it again.
     */
    int shareClickedOnce;
    int basicClickedOnce;
    int compactClickedOnce;
    int sedanClickedOnce;
    int suvClickedOnce=0;
    /**
     * Stays 0 until a destination is chosen and the camera settles while the outstation tab is
     * active, then becomes 1. At 1 the outstation booking panel replaces the welcome panel, and a
     * second car-type tap opens the booking dialog.
     */
    int SECOND_INPUT_FILLED=0;
    /**
     * Null until onMapReady, or the fallback callback in getTheLocation, assigns it. The location
     * success handler checks it before drawing anything.
     */
    private GoogleMap mMap;
    private Button mExtremeBottomButton;
    //Bottom Bar Stuff
    int CLICKED;
    BottomNavigationView bottomNavigationView;
    /**
     * Copied from the address fields by the booking click handlers just before
     * goToOustationTaxiList reads them.
     */
    String str_from,str_to;
    /**
     * Asked for GPS fixes while no location is cached. The first fix stops the updates and runs
     * the network check and lookup again.
     */
    LocationListener gpsFixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location)
        {
            locationManager.removeUpdates(this);
            // Goes back through the network check rather than straight to getTheLocation, so a
            // connection lost meanwhile still produces the toast instead of a lookup.
            checkNetworkTypeAndAvailability();
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    };
    //Options menu stuff
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // Inflates the profile, history, wallet, settings and logout items that
        // onOptionsItemSelected handles.
        inflater.inflate(R.menu.main_menu, menu);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle presses on the action bar items
        Intent test;
        // Each known item opens its screen and returns true to mark the event consumed. Any other
        // item goes to the superclass.
        switch (item.getItemId())
        {
            case R.id.action_profile:
                test = new Intent(this,Test.class);
                startActivity(test);
                return true;
            case R.id.action_history:
                Intent actBookings = new Intent(this,Bookings.class);
                startActivity(actBookings);
                return true;
            case R.id.action_wallet:
                Intent actPayment = new Intent(this,Payment.class);
                startActivity(actPayment);
                return true;
            case R.id.action_settings:
                Intent actSettings = new Intent(this,AccountSettings.class);
                startActivity(actSettings);
                return true;
            case R.id.action_logout:
                // Logout writes userId -1 and loggedIn 0 to the same userData preferences that
                // onCreate reads, so the next start of this screen redirects to login.
                SharedPreferences mPrefs = getSharedPreferences("userData", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putInt("userId", -1);
                editor.putInt("loggedIn", 0);
                editor.apply();
                Intent logOut = new Intent(this,LoginActivity.class);
                logOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // finish() removes this screen, so pressing back from the login screen doesn't
                // return to the map.
                finish();
                startActivity(logOut);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Layout click handler for the booking button. It snapshots both address fields into str_from
     * and str_to, then opens the outstation taxi list.
     */
    public void onClickBtn(View v)
    {
        str_from = mFromAddress.getText().toString();
        str_to = mToAddress.getText().toString();
        goToOustationTaxiList();
    }
    /**
     * Needs str_from and str_to to have been set by the calling click handler. Only spaces are
     * replaced: an origin of "New Delhi" is sent as the extra "New+Delhi", while commas and other
     * characters pass unchanged.
     */
    public void goToOustationTaxiList()
    {
        Intent intent = new Intent(this,OutstationTaxiList.class);
        //replace all the spaces with (+)
        String fromCity = str_from.replaceAll(" ", "+");
        String toCity = str_to.replaceAll(" ", "+");
        intent.putExtra("from", fromCity);
        intent.putExtra("to", toCity);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            // Get User Data Via SharedPreferences
            SharedPreferences mPrefs = getSharedPreferences("userData", MODE_PRIVATE);
            final int DEFAULT = 0;
            // A missing loggedIn key reads as DEFAULT 0, so a first launch counts as logged out.
            int loggedIn = mPrefs.getInt("loggedIn", DEFAULT);
            if (loggedIn == 0)
            {
                // Not logged in gotto login activity
                Intent intent = new Intent(this, LoginActivity.class);
                // On this path the map layout is never inflated, so none of the views or listeners
                // below exist when the activity closes.
                finish();
                startActivity(intent);
            }
            else
            {
                setContentView(R.layout.activity_maps);
                // Get the SupportMapFragment and request notification
                // when the map is ready to be used.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                // The map arrives later through onMapReady. Code after this point must not assume
                // mMap is already set.
                mapFragment.getMapAsync(this);
                this.setFinishOnTouchOutside(true);
                //bind Views
                bindViews();
                //Intializing Containers
                containerOutstationWelcome = (LinearLayout) findViewById(R.id.containerOutstationWelcome);
                containerOutstationBook = (LinearLayout) findViewById(R.id.containerOutstationBook);
                containerLocal = (LinearLayout) findViewById(R.id.containerLocal);
                bottomMainIcons = (LinearLayout) findViewById(R.id.bottomMainIcons);
                labelMainIcons = (LinearLayout) findViewById(R.id.labelMainIcons);
                labelLocalIcons = (LinearLayout) findViewById(R.id.labelLocalIcons);
                //Intializing Local Car Labels
                labelShare = (TextView) findViewById(R.id.labelShare);
                labelBasic = (TextView) findViewById(R.id.labelBasic);
                labelCompact = (TextView) findViewById(R.id.labelCompact);
                labelSedan = (TextView) findViewById(R.id.labelSedan);
                labelLocalSUV = (TextView) findViewById(R.id.labelLocalSUV);
                // Intializing For Bottom Main Labels
                labelOutstation = (TextView) findViewById(R.id.labelOutstation);
                labelLocal = (TextView) findViewById(R.id.labelLocal);
                labelSelfDrive = (TextView) findViewById(R.id.labelSelfDrive);
                labelCarpool = (TextView) findViewById(R.id.labelCarpool);
                //Intializing Local Car Icons
                shareIconOne = (ImageView) findViewById(R.id.shareIconOne);
                basicIconTwo = (ImageView) findViewById(R.id.basicIconTwo);
                compactIconThree = (ImageView) findViewById(R.id.compactIconThree);
                sedanIconFour = (ImageView) findViewById(R.id.sedanIconFour);
                suvIconFive = (ImageView) findViewById(R.id.suvIconFive);
                //Initializing Bottom Main Icons
                mainIconOutstation = (ImageView) findViewById(R.id.mainIconOutstation);
                mainIconLocal = (ImageView) findViewById(R.id.mainIconLocal);
                mainIconSelfDrive = (ImageView) findViewById(R.id.mainIconSelfDrive);
                mainIconCarpool = (ImageView) findViewById(R.id.mainIconCarpool);
                //Initializing Static Stuff End
                mainIconOutstation.performClick();
                //Click listener
                imgLocationButton = (ImageView) findViewById(R.id.myPostionButton);
                // The location button calls getTheLocation directly and skips the connectivity
                // test done at startup. Tapping it reruns the permission, GPS and lookup steps.
                imgLocationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        //1st Check Users GPS Settings & Move to location
                        getTheLocation();
                    }
                });
                // Both address fields share one autocomplete intent limited to country code IN.
                // The request code each field passes tells onActivityResult which field receives
                // the chosen place. If Play services throws while building the intent, the
                // exception is only printed and neither field gets a click listener.
                try
                {
                    //Place search restricted to India
                    AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setTypeFilter(1005)
                            .setTypeFilter(1021).setCountry("IN").build();
                    final Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).setFilter(autocompleteFilter).build(this);
                    mFromAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            startActivityForResult(intent, PLACE_AUTOCOMPLETE_FROM_PLACE_REQUEST_CODE);
                        }
                    });
                    mToAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            startActivityForResult(intent, PLACE_AUTOCOMPLETE_TO_PLACE_REQUEST_CODE);
                        }
                    });
                } catch (GooglePlayServicesRepairableException e)
                {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e)
                {
                    e.printStackTrace();
                }
                // Starts the first location lookup. With no active network it shows only a toast,
                // and nothing in onCreate retries.
                checkNetworkTypeAndAvailability();
            }
    }


    private void bindViews()
    {
        //Intializing Origin And Destination
        mFromAddress = (TextView) findViewById(R.id.fromAddress);
        mToAddress = (TextView) findViewById(R.id.toAddress);
    }
    /**
     * Only a Wi-Fi or mobile connection leads on to getTheLocation. Another active connection type
     * does nothing and shows no message. No active network at all shows the toast.
     */
    private void checkNetworkTypeAndAvailability()
    {
        ConnectivityManager cm = ( ConnectivityManager ) getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if ( activeNetwork != null )
        {
            if ( activeNetwork.getType() == ConnectivityManager.TYPE_WIFI )
            {
                getTheLocation();
            }
            else if ( activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE )
            {
                getTheLocation();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Please Check Internet Settings",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works in stages, and each stage can stop and resume later. Missing permission triggers a
     * request whose result calls back here. A disabled GPS provider opens the settings prompt.
     * Otherwise it asks the fused client for its last known position. The location manager and the
     * fused client are fetched again on every call.
     */
    public String getTheLocation()
    {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // Check permision & request location permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION);
        } else
        {
                // Only the GPS provider is checked, so a device with just network location turned
                // on still gets the settings prompt.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {   //Show the progress dialog only on the first attempt
                    // On retries GPS_PROGRESS_SHOWING is 1 and gpsDialog still refers to the
                    // earlier dialog, which the drawing branch below dismisses.
                    if(GPS_PROGRESS_SHOWING==0)
                    {
                       gpsDialog = new Dialog(this);
                       // Not cancelable, so it stays on screen until a fix is drawn and dismiss
                       // runs.
                       gpsDialog.setCancelable(false);
                       gpsDialog.setContentView(R.layout.getting_location);
                       gpsDialog.setTitle("Searching Location ..");
                       gpsDialog.show();
                    }
                    // The listener is registered with this activity, so the task library drops it
                    // once the activity stops instead of delivering into a stopped screen.
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(final Location location)
                        {
                            // Example: the fix arrives before the map is ready. The callback below
                            // stores the map and calls onSuccess again with the same fix. mMap is
                            // now set, so that second call takes the drawing branch.
                            if (location != null && mMap == null)
                            {
                                // The map is not ready yet: this fix is shown once it is.
                                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap)
                                    {
                                        mMap = googleMap;
                                        onSuccess(location);
                                    }
                                });
                            }
                            else if (location != null)
                            {
                                // Closes the dialog opened on this attempt or, after a GPS retry,
                                // the one opened on the first attempt.
                                gpsDialog.dismiss();
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                final LatLng latLng = new LatLng(latitude, longitude);
                                //Clear Markers Each Time Before Update
                                mMap.clear();
                                // The user's pin. With anchor 0.5, 1.0 the bottom centre of the
                                // icon sits on the point. The camera listeners below keep it on
                                // the camera target, so it stays at the centre of the map while
                                // the user pans.
                                final Marker marker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(latitude, longitude))
                                        .anchor(0.5f, 1.0f).draggable(true)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
                                // The driver lookup receives the device position and reports back
                                // through MyCallback. Its reply is read as a JSON array with one
                                // object per driver, holding its id, position, cab type and time.
                                BackgroundWorkerDriverLocation backgroundWorkerDriverLocation = new BackgroundWorkerDriverLocation(getApplicationContext(), new MyCallback() {
                                    @Override
                                    public void onResult(String result)
                                    {
                                        try {
                                            // A reply that isn't a JSON array, or a row missing a
                                            // key, throws JSONException and ends the loop there.
                                            // Markers added for earlier rows stay on the map.
                                            JSONArray ja = new JSONArray(result);
                                            for (int i = 0; i < ja.length(); i++)
                                            {
                                                JSONObject jo = ja.getJSONObject(i);
                                                final String RecId = jo.getString("id");
                                                final String driverId = jo.getString("Driver_Id");
                                                final double latitude = jo.getDouble("Driver_latitude");
                                                final double longitude = jo.getDouble("Driver_longitude");

                                                // Cab_Type is matched exactly and case-sensitively.
                                                // Any other value sets no flag, but that driver
                                                // still gets a marker.
                                                if(jo.getString("Cab_Type").equals("Basic"))
                                                {
                                                    DRIVER_CAR_TYPE_BASIC=true;
                                                }
                                                else if(jo.getString("Cab_Type").equals("Compact"))
                                                {
                                                    DRIVER_CAR_TYPE_COMPACT=true;
                                                }
                                                else if(jo.getString("Cab_Type").equals("Sedan"))
                                                {
                                                    DRIVER_CAR_TYPE_SEDAN=true;
                                                }
                                                else if(jo.getString("Cab_Type").equals("SUV"))
                                                {
                                                    DRIVER_CAR_TYPE_SUV=true;
                                                }
                                                final String dateTime = jo.getString("DateTime");
                                                // Each driver gets a car marker. The next
                                                // mMap.clear() removes all of them, for example when
                                                // a place is chosen in either address field.
                                                Marker driverMarker = mMap.addMarker(new MarkerOptions()
                                                        .position(new LatLng(latitude, longitude))
                                                        .anchor(0.5f, 1.0f).draggable(true)
                                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_icon)));
                                            }
                                        } catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                String type = "get_driver_location";
                                String tLatitude = String.valueOf(latitude);
                                String tLongitude = String.valueOf(longitude);
                                // The arguments are the lookup name followed by latitude and
                                // longitude as decimal strings.
                                backgroundWorkerDriverLocation.execute(type, tLatitude, tLongitude);
                                mMap.setTrafficEnabled(true);
                                // Zoom is limited to levels 10 to 20 and starts at 16 on the
                                // user's position. The address-field methods apply the same
                                // limits.
                                mMap.setMinZoomPreference(10f);
                                mMap.setMaxZoomPreference(20f);
                                //Update The Initial Postion
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                                //Detect When Its Moving Start
                                mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                                    @Override
                                    public void onCameraMove()
                                    {
                                        //Hide Origin & Destination
                                        mFromAddress.setVisibility(View.INVISIBLE);
                                        mToAddress.setVisibility(View.INVISIBLE);
                                        imgLocationButton.setVisibility(View.INVISIBLE);
                                        bottomMainIcons.setVisibility(View.INVISIBLE);
                                        labelLocalIcons.setVisibility(View.INVISIBLE);
                                        labelMainIcons.setVisibility(View.INVISIBLE);
                                        containerOutstationWelcome.setVisibility(View.INVISIBLE);
                                        containerOutstationBook.setVisibility(View.INVISIBLE);
                                        containerLocal.setVisibility(View.INVISIBLE);
                                        // Moving the pin to the camera target on every move event
                                        // keeps it under the screen centre throughout the pan.
                                        LatLng latLng = mMap.getCameraPosition().target;
                                        marker.setPosition(latLng);
                                    }
                                });
                                /* When Map Moving Ends
                                 update origin & destination */
                                mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                                    @Override
                                    public void onCameraIdle()
                                    {
                                        //Show Origin & Destination
                                        mFromAddress.setVisibility(View.VISIBLE);
                                        mToAddress.setVisibility(View.VISIBLE);
                                        imgLocationButton.setVisibility(View.VISIBLE);
                                        bottomMainIcons.setVisibility(View.VISIBLE);
                                        labelMainIcons.setVisibility(View.VISIBLE);
                                        // CLICKED 1 shows the welcome or booking panel according
                                        // to SECOND_INPUT_FILLED. Codes 2 and 5 to 9 show the
                                        // local panel. Codes 3 and 4 reopen neither.
                                        if(CLICKED==1)
                                        {
                                            if(SECOND_INPUT_FILLED==0)
                                            {
                                                containerOutstationWelcome.setVisibility(View.VISIBLE);
                                                containerOutstationBook.setVisibility(View.INVISIBLE);
                                            } else if(SECOND_INPUT_FILLED==1)
                                            {
                                                containerOutstationBook.setVisibility(View.VISIBLE);
                                                containerOutstationWelcome.setVisibility(View.INVISIBLE);
                                            }
                                        }else if((CLICKED==2) | (CLICKED==5) | (CLICKED==6) | (CLICKED==7) | (CLICKED==8) | (CLICKED==9))
                                        {
                                            containerLocal.setVisibility(View.VISIBLE);
                                            labelLocalIcons.setVisibility(View.VISIBLE);
                                        }
                                        //update latitude & longitude of marker
                                        LatLng latLng = mMap.getCameraPosition().target;
                                        marker.setPosition(latLng);
                                        double latitude = latLng.latitude;
                                        double longitude = latLng.longitude;
                                        // An IOException from the reverse lookup, such as a failed
                                        // network call, is printed and leaves the origin text
                                        // unchanged.
                                        Geocoder geocoder = new Geocoder(getApplicationContext());
                                        try
                                        {
                                            //get the first address entry
                                            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                                            //update location next to marker, where the place has an address
                                            if (addressList != null && !addressList.isEmpty())
                                            {
                                                // Builds the text as address line, sub-locality,
                                                // locality and country code, joined by commas.
                                                String str = addressList.get(0).getAddressLine(0) + ", ";
                                                str += addressList.get(0).getSubLocality() + ", ";
                                                str += addressList.get(0).getLocality() + ", ";
                                                str += addressList.get(0).getCountryCode();
                                                mFromAddress.setText(str);
                                            }
                                        } catch (IOException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }else
                            {
                                    // With no cached fix, this asks the GPS for one; when it comes,
                                    // gpsFixListener retries the whole network check and lookup.
                                    // The flag keeps the dialog from being shown again.
                                    GPS_PROGRESS_SHOWING=1;
                                    //get the current location Again to Zoom In
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsFixListener);
                            }
                        }
                    });
                }
                else
                {
                    // Reached only when the permission is granted but the GPS provider is off.
                    showGPSDisabledAlertToUser();
                }
        }
        return "dfgdfg";
    }
    /**
     * A prompt the user cannot dismiss without choosing. YES opens system location settings under
     * HAS_CAME_BACK_FROM_GPS_SETTINGS, and the result of that restarts the app through Splash. NO
     * goes to the home screen.
     */
    private void showGPSDisabledAlertToUser()
    {
        AlertDialog.Builder alertDialogBuilder;
        // Theme_Material_Dialog_Alert exists only from Lollipop (API 21), so older devices use the
        // default dialog theme.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            alertDialogBuilder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
        }else{
            alertDialogBuilder = new AlertDialog.Builder(this);
        }
        alertDialogBuilder.setTitle("Turn On Location / GPS");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
        .setMessage("Application Needs To Determine Device's Physical Location To Find Cabs In This Area.")
        .setPositiveButton("YES, TURN ON",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        goToInternetSettings();
                    }
                });
        alertDialogBuilder.setNegativeButton("NO, CANCEL",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                closeApplication();
            }
        });
    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
    }
    private void goToInternetSettings() {
        startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), HAS_CAME_BACK_FROM_GPS_SETTINGS);
    }
    /**
     * Starts the home screen. This activity is not finished; it only moves to the background.
     */
    private void closeApplication()
    {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }


    /**
     * Reapplies the tab on every resume, including the first one right after onCreate. Only code 2
     * reopens the local tab. Code 1 and every other code reselect outstation: 3 or 4, set before
     * self drive or carpool opened, and 5 to 9, left by a local car type.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(CLICKED==1)
        {
            mainIconOutstation.performClick();
        }
        else if(CLICKED==2)
        {
            mainIconLocal.performClick();
        } else
        {
            mainIconOutstation.performClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only the fine-location permission was
        // requested. A denial ends the flow without a message until the location button is tapped.
        if (requestCode == REQUEST_FINE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            getTheLocation();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (locationManager != null)
        {
            // Cancels a GPS request still waiting for its first fix, so gpsFixListener can't run
            // against a destroyed activity.
            locationManager.removeUpdates(gpsFixListener);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map. Drawing waits for getTheLocation's success handler, which also
        // handles the map arriving after the fix.
        mMap = googleMap;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed search leaves the fields unchanged. RESULT_OK copies the place's
        // address into the matching field and geocodes that text again to move the map.
        if (requestCode == PLACE_AUTOCOMPLETE_FROM_PLACE_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Place place = PlaceAutocomplete.getPlace(this, data);
                //Zoom To Place Here
                mFromAddress.setText(place.getAddress());
                firstTextBoxLocation();
            }
        } else if (requestCode == PLACE_AUTOCOMPLETE_TO_PLACE_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Place place = PlaceAutocomplete.getPlace(this, data);
                //Zoom To Place Here
                mToAddress.setText(place.getAddress());
                secondTextBoxLocation();
            }
        } else if(requestCode==HAS_CAME_BACK_FROM_GPS_SETTINGS)
        {
            // Whatever the user did in settings, the app restarts through Splash and this instance
            // finishes, so the whole login and startup check runs again.
            Intent restart = new Intent(this,Splash.class);
            startActivity(restart);
            finish();
        }
    }
    /**
     * Turns the origin field's text back into coordinates using the first geocoder match. It then
     * clears every marker, including drivers, and centres a new pin there at zoom 16.
     */
    private void firstTextBoxLocation()
   {
        //collect address
        TextView et= (TextView) findViewById(R.id.fromAddress);
        String location = et.getText().toString();

        //get the latitude & longitude from address
        Geocoder geocoder = new Geocoder(this);
        try
        {
            //returns list of address & get the first address; a text with no match leaves the map as it is
            List<Address> addresses = geocoder.getFromLocationName(location, 1);
            // Example: text the geocoder can't place gives an empty list. The method returns
            // before clear(), so the old pin, driver markers and camera listeners all stay.
            if (addresses == null || addresses.isEmpty())
            {
                return;
            }
            Address address = addresses.get(0);
            double  latitude = address.getLatitude();
            double longitude = address.getLongitude();
            LatLng latLng = new LatLng(latitude,longitude);

            //Add maker to the location and clear previous marker
            mMap.clear();
            final Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude,longitude))
                    .anchor(0.5f,1.0f).draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));

            mMap.setTrafficEnabled(true);
            mMap.setMinZoomPreference(10f);
            mMap.setMaxZoomPreference(20f);
            //Move Camera To address
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16f));

            // These replace the listeners from getTheLocation. After an origin is picked, panning
            // moves the pin and refills the origin field but no longer hides or restores any
            // controls or panels.
            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    //update latitude & longitude of marker
                    LatLng latLng = mMap.getCameraPosition().target;
                    marker.setPosition(latLng);
                }
            });

            // Reuses the geocoder from the forward lookup to write the centre's address back into
            // the origin field.
            mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    //update latitude & longitude of marker
                    LatLng latLng = mMap.getCameraPosition().target;
                    marker.setPosition(latLng);
                    double latitude = latLng.latitude;
                    double longitude = latLng.longitude;
                    try {
                        //get the first address entry
                        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                        //update location next to marker, where the place has an address
                        if (addressList != null && !addressList.isEmpty())
                        {
                            String str = addressList.get(0).getAddressLine(0)+", ";
                            str += addressList.get(0).getSubLocality() + ", ";
                            str += addressList.get(0).getLocality() + ", ";
                            str += addressList.get(0).getCountryCode();

                            mFromAddress.setText(str);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
/**
 * Places the pin for the destination field the same way firstTextBoxLocation does for the origin.
 * Its idle listener writes the centre's address into the destination field and, in the outstation
 * tab, marks the destination as set.
 */
private void secondTextBoxLocation()
{
        //collect address
    TextView et= (TextView) findViewById(R.id.toAddress);
    String location = et.getText().toString();

    //get the latitude & longitude from address
    Geocoder geocoder = new Geocoder(this);
    try
    {
        //returns list of address & get the first address; a text with no match leaves the map as it is
        List<Address> addresses = geocoder.getFromLocationName(location, 1);
        if (addresses == null || addresses.isEmpty())
        {
            return;
        }
        Address address = addresses.get(0);
        double  latitude = address.getLatitude();
        double longitude = address.getLongitude();
        LatLng latLng = new LatLng(latitude,longitude);
        //Add maker to the location and clear previous marker
        mMap.clear();
        final Marker marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude,longitude))
                .anchor(0.5f,1.0f).draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
        mMap.setTrafficEnabled(true);
        mMap.setMinZoomPreference(10f);
        mMap.setMaxZoomPreference(20f);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16f));
        // While panning, hides the same controls and panels that getTheLocation's move listener
        // hides.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener()
        {
            @Override
            public void onCameraMove()
            {
                //Hide Origin & Destination
                mFromAddress.setVisibility(View.INVISIBLE);
                mToAddress.setVisibility(View.INVISIBLE);
                imgLocationButton.setVisibility(View.INVISIBLE);
                bottomMainIcons.setVisibility(View.INVISIBLE);
                labelLocalIcons.setVisibility(View.INVISIBLE);
                labelMainIcons.setVisibility(View.INVISIBLE);
                containerOutstationWelcome.setVisibility(View.INVISIBLE);
                containerOutstationBook.setVisibility(View.INVISIBLE);
                containerLocal.setVisibility(View.INVISIBLE);

                //update latitude & longitude of marker
                LatLng latLng = mMap.getCameraPosition().target;
                marker.setPosition(latLng);
            }
        });

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle()
            {
                //Show Origin & Destination
                mFromAddress.setVisibility(View.VISIBLE);
                mToAddress.setVisibility(View.VISIBLE);
                imgLocationButton.setVisibility(View.VISIBLE);
                bottomMainIcons.setVisibility(View.VISIBLE);
                labelMainIcons.setVisibility(View.VISIBLE);

                // Re-marks the active tab as selected after a pan, and shows the local panel again
                // in the local tab. Codes 5–9 belong to the local tab; 0 and 4 fall to outstation.
                if(CLICKED==1)
                {
                    mainIconOutstation.setSelected(true);
                } else if((CLICKED==2) | (CLICKED==5) | (CLICKED==6) | (CLICKED==7) | (CLICKED==8) | (CLICKED==9))
                {
                    mainIconLocal.setSelected(true);
                    containerLocal.setVisibility(View.VISIBLE);
                    labelLocalIcons.setVisibility(View.VISIBLE);
                }else if(CLICKED==3)
                {
                    mainIconSelfDrive.setSelected(true);
                }else
                {
                    mainIconOutstation.setSelected(true);
                }

                //update latitude & longitude of marker
                LatLng latLng = mMap.getCameraPosition().target;
                marker.setPosition(latLng);
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                try
                {
                    //get the first address entry
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    //update location next to marker, where the place has an address
                    if (addressList != null && !addressList.isEmpty())
                    {
                        String str = addressList.get(0).getAddressLine(0)+", ";
                        str += addressList.get(0).getSubLocality() + ", ";
                        str += addressList.get(0).getLocality() + ", ";
                        str += addressList.get(0).getCountryCode();

                        mToAddress.setText(str);
                    }

                    // SECOND_INPUT_FILLED becomes 1 only here and only in the outstation tab. That
                    // happens once the reverse lookup returns without IOException, even if it
                    // found no address.
                    if(CLICKED==1)
                    {
                        SECOND_INPUT_FILLED=1;
                        containerOutstationBook.setVisibility(View.VISIBLE);
                        containerOutstationWelcome.setVisibility(View.INVISIBLE);
                        containerLocal.setVisibility(View.INVISIBLE);
                    }

                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
    } catch (IOException e)
    {
        e.printStackTrace();
    }
}
    /**
     * Example: a press at 0 s shows the toast, and a press at 1.5 s exits. A press at 2.5 s
     * instead finds the flag cleared and starts a new 2-second window.
     */
    @Override
    public void onBackPressed()
    {
        if (doubleBackToExitPressedOnce)
        {
            super.onBackPressed();
        }
        else
        {
            this.doubleBackToExitPressedOnce=true;
            Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
            // new Handler() uses the looper of the calling thread, here the main thread, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    doubleBackToExitPressedOnce=false;
                }
            },2000);
        }
    }
    /**
     * Bottom-bar tab handlers. Each sets its CLICKED code, then bottomMainMenuClickResult repaints
     * the bar and the panels.
     */
    public void mainIconOutstationClick(View view)
    {
        CLICKED=1;
        bottomMainMenuClickResult(view);
    }
    public void mainIconLocalClick(View view)
    {
        CLICKED=2;
        bottomMainMenuClickResult(view);
    }
    public void mainIconSelfDriveClick(View view)
    {
        CLICKED=3;
        bottomMainMenuClickResult(view);
    }
    public void mainIconCarpoolClick(View view)
    {
        CLICKED=4;
        bottomMainMenuClickResult(view);
    }
    /**
     * Applies the tab chosen in CLICKED. The active label is yellow, the others white. Tabs 3 and 4
     * also open their own screens.
     */
    public void bottomMainMenuClickResult(View view)
    {
        // Outstation shows the welcome panel until a destination is set, then the booking panel.
        if(CLICKED==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                containerOutstationWelcome.setVisibility(View.VISIBLE);
                containerOutstationBook.setVisibility(View.INVISIBLE);
            } else if(SECOND_INPUT_FILLED==1)
            {
                containerOutstationBook.setVisibility(View.VISIBLE);
                containerOutstationWelcome.setVisibility(View.INVISIBLE);
            }

            containerLocal.setVisibility(View.INVISIBLE);
            labelLocalIcons.setVisibility(View.INVISIBLE);
            //Set All Clicked Bottom Menu Colors
            labelOutstation.setTextColor(Color.YELLOW);
            labelLocal.setTextColor(Color.WHITE);
            labelSelfDrive.setTextColor(Color.WHITE);
            labelCarpool.setTextColor(Color.WHITE);
            //Set All Clicked Bottom Menu Icons
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv_selected);
            mainIconLocal.setImageResource(R.mipmap.car_local);
            mainIconSelfDrive.setImageResource(R.mipmap.self_drive);
            mainIconCarpool.setImageResource(R.mipmap.carpooling);
        }
        else if(CLICKED==2)
        {
            containerLocal.setVisibility(View.VISIBLE);
            labelLocalIcons.setVisibility(View.VISIBLE);
            containerOutstationWelcome.setVisibility(View.INVISIBLE);
            containerOutstationBook.setVisibility(View.INVISIBLE);
            //Set All Clicked Bottom Menu Colors
            labelLocal.setTextColor(Color.YELLOW);
            labelSelfDrive.setTextColor(Color.WHITE);
            labelCarpool.setTextColor(Color.WHITE);
            labelOutstation.setTextColor(Color.WHITE);
            //Set All Clicked Bottom Menu Icons
            mainIconLocal.setImageResource(R.mipmap.car_local_selected);
            mainIconSelfDrive.setImageResource(R.mipmap.self_drive);
            mainIconCarpool.setImageResource(R.mipmap.carpooling);
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv);

                // Availability icons use the driver flags as they stand when the tab is chosen.
                // Flags set by a later driver reply appear only on the next call, such as the one
                // onResume makes for code 2.
                if(DRIVER_CAR_TYPE_SHARE)
                {
                    shareIconOne.setImageResource(R.mipmap.local_share);
                    labelShare.setTextColor(Color.YELLOW);
                }else
                {
                    shareIconOne.setImageResource(R.mipmap.local_share_none);
                    labelShare.setTextColor(Color.WHITE);
                }

            if(DRIVER_CAR_TYPE_BASIC)
            {
                basicIconTwo.setImageResource(R.mipmap.local_basic);
            }else
            {
                basicIconTwo.setImageResource(R.mipmap.local_basic_none);
            }
            if(DRIVER_CAR_TYPE_COMPACT)
            {
                compactIconThree.setImageResource(R.mipmap.local_compact);
            }else
            {
                compactIconThree.setImageResource(R.mipmap.local_compact_none);
            }
            if(DRIVER_CAR_TYPE_SEDAN)
            {
                sedanIconFour.setImageResource(R.mipmap.local_sedan);
            }else
            {
            sedanIconFour.setImageResource(R.mipmap.local_sedan_none);
            }
            if(DRIVER_CAR_TYPE_SUV)
            {
                suvIconFive.setImageResource(R.mipmap.outstation_suv);
            }else
            {
                suvIconFive.setImageResource(R.mipmap.local_suv_none);
            }
        }
        else if(CLICKED==3)
        {
            containerOutstationWelcome.setVisibility(View.INVISIBLE);
            containerOutstationBook.setVisibility(View.INVISIBLE);
            containerLocal.setVisibility(View.INVISIBLE);
            labelLocalIcons.setVisibility(View.INVISIBLE);
            //Set All Clicked Bottom Menu Colors
            labelSelfDrive.setTextColor(Color.YELLOW);
            labelCarpool.setTextColor(Color.WHITE);
            labelOutstation.setTextColor(Color.WHITE);
            labelLocal.setTextColor(Color.WHITE);
            //Set All Clicked Bottom Menu Icons
            mainIconSelfDrive.setImageResource(R.mipmap.self_drive_selected);
            mainIconCarpool.setImageResource(R.mipmap.carpooling);
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv);
            mainIconLocal.setImageResource(R.mipmap.car_local);
            // The screen opens with CLICKED still 3. On return, onResume falls to its last branch
            // and switches back to outstation.
            Intent goToSelfDrive = new Intent(this,SelfDriveHome.class);
            startActivity(goToSelfDrive);
        }
        else if(CLICKED==4)
        {
            containerOutstationWelcome.setVisibility(View.INVISIBLE);
            containerOutstationBook.setVisibility(View.INVISIBLE);
            containerLocal.setVisibility(View.INVISIBLE);
            labelLocalIcons.setVisibility(View.INVISIBLE);
            //Set All Clicked Bottom Menu Colors
            labelCarpool.setTextColor(Color.YELLOW);
            labelOutstation.setTextColor(Color.WHITE);
            labelLocal.setTextColor(Color.WHITE);
            labelSelfDrive.setTextColor(Color.WHITE);
            //Set All Clicked Bottom Menu Icons
            mainIconCarpool.setImageResource(R.mipmap.carpooling_selected);
            mainIconOutstation.setImageResource(R.mipmap.outstation_suv);
            mainIconLocal.setImageResource(R.mipmap.car_local);
            mainIconSelfDrive.setImageResource(R.mipmap.self_drive);
            Intent goToCarpool = new Intent(this,CarPoolActivity.class);
            startActivity(goToCarpool);
        }
    }
    /**
     * Same as onClickBtn, but wired to the booking control in the outstation panel.
     */
    public void upperOutstationBookClick(View view)
    {
        str_from = mFromAddress.getText().toString();
        str_to = mToAddress.getText().toString();
        goToOustationTaxiList();
    }
  /**
   * Two-step tap. With shareClickedOnce at 0 the tap tries to select the type through CLICKED 5.
   * Once the type is selected, another tap shows a rate-card toast before a destination is set, or
   * a booking dialog after.
   */
  public void shareIconOneClick(View view)
    {
        if(shareClickedOnce==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                Toast.makeText(getApplicationContext(),"Share Rate Card.",Toast.LENGTH_SHORT).show();
            }else if(SECOND_INPUT_FILLED==1)
            {
                bookingDialog = new Dialog(this);
                bookingDialog.setContentView(R.layout.booking_alert);
                bookingDialog.setTitle("Book Share Now!");
                bookingDialog.setCancelable(false);
                bookingDialog.show();
            }
        } else if(shareClickedOnce==0)
        {
            CLICKED=5;
            localCarTypesClickResult(view);
        }
    }
    /**
     * Example: with basic drivers reported, the first tap sets CLICKED 6 and basicClickedOnce 1.
     * The next tap, after a destination is set, opens the "Book Basic Now!" dialog. With no basic
     * drivers, each tap only repaints the _none icon.
     */
    public void basicIconTwoClick(View view)
    {
        if(basicClickedOnce==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                Toast.makeText(getApplicationContext(),"Basic Rate Card.",Toast.LENGTH_SHORT).show();
            }else if(SECOND_INPUT_FILLED==1)
            {
                // Each such tap builds a new dialog the user cannot cancel and stores it in
                // bookingDialog, replacing the previous reference that acceptBooking would
                // dismiss.
                bookingDialog = new Dialog(this);
                bookingDialog.setContentView(R.layout.booking_alert);
                bookingDialog.setTitle("Book Basic Now!");
                bookingDialog.setCancelable(false);
                bookingDialog.show();
            }
        }else if(basicClickedOnce==0)
        {
            CLICKED=6;
            localCarTypesClickResult(view);
        }

    }
    public void compactIconThreeClick(View view)
    {
        if(compactClickedOnce==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                Toast.makeText(getApplicationContext(),"Compact Rate Card.",Toast.LENGTH_SHORT).show();
            }else if(SECOND_INPUT_FILLED==1)
            {
                bookingDialog = new Dialog(this);
                bookingDialog.setContentView(R.layout.booking_alert);
                bookingDialog.setTitle("Book Compact Now!");
                bookingDialog.setCancelable(false);
                bookingDialog.show();
            }
        } else if(compactClickedOnce==0)
        {
            CLICKED=7;
            localCarTypesClickResult(view);
        }

    }
    public void sedanIconFourClick(View view)
    {
        if(sedanClickedOnce==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                Toast.makeText(getApplicationContext(),"Sedan Rate Card.",Toast.LENGTH_SHORT).show();
            }else if(SECOND_INPUT_FILLED==1)
            {
                bookingDialog = new Dialog(this);
                bookingDialog.setContentView(R.layout.booking_alert);
                bookingDialog.setTitle("Book Sedan Now!");
                bookingDialog.setCancelable(false);
                bookingDialog.show();
            }
        }else if(sedanClickedOnce==0)
        {
            CLICKED=8;
            localCarTypesClickResult(view);
        }

    }
    public void mainIconSUVLocalClick(View view)
    {
        if(suvClickedOnce==1)
        {
            if(SECOND_INPUT_FILLED==0)
            {
                Toast.makeText(getApplicationContext(),"SUV Rate Card.",Toast.LENGTH_SHORT).show();
            }else if(SECOND_INPUT_FILLED==1)
            {
                bookingDialog = new Dialog(this);
                bookingDialog.setContentView(R.layout.booking_alert);
                bookingDialog.setTitle("Book SUV Now!");
                bookingDialog.setCancelable(false);
                bookingDialog.show();
            }
        }
        else if(suvClickedOnce==0)
        {
            CLICKED=9;
            localCarTypesClickResult(view);
        }
    }
    /**
     * Selects the type in CLICKED only if drivers of that type were reported. It sets that type's
     * tap counter to 1 and the others to 0, then colours its label yellow and the other four
     * white. An unavailable type keeps its counter at 0 and gets the _none image and a white
     * label.
     */
    public void localCarTypesClickResult(View view)
    {   //Click 1st
            if(CLICKED==5)
            {
                if(DRIVER_CAR_TYPE_SHARE)
                {
                    shareClickedOnce=1;
                    basicClickedOnce=0;
                    compactClickedOnce=0;
                    sedanClickedOnce=0;
                    suvClickedOnce=0;
                    shareIconOne.setImageResource(R.mipmap.local_share_selected);
                    labelShare.setTextColor(Color.YELLOW);
                    labelBasic.setTextColor(Color.WHITE);
                    labelCompact.setTextColor(Color.WHITE);
                    labelSedan.setTextColor(Color.WHITE);
                    labelLocalSUV.setTextColor(Color.WHITE);
                }else
                {
                    shareIconOne.setImageResource(R.mipmap.local_share_none);
                    labelShare.setTextColor(Color.WHITE);
                }
            } else if(CLICKED==6)
            {
                if(DRIVER_CAR_TYPE_BASIC)
                {
                    basicClickedOnce=1;
                    shareClickedOnce=0;
                    compactClickedOnce=0;
                    sedanClickedOnce=0;
                    suvClickedOnce=0;
                    basicIconTwo.setImageResource(R.mipmap.local_basic_selected);
                    labelBasic.setTextColor(Color.YELLOW);
                    labelCompact.setTextColor(Color.WHITE);
                    labelSedan.setTextColor(Color.WHITE);
                    labelShare.setTextColor(Color.WHITE);
                    labelLocalSUV.setTextColor(Color.WHITE);
                }
                else
                {
                    basicIconTwo.setImageResource(R.mipmap.local_basic_none);
                    labelBasic.setTextColor(Color.WHITE);
                }
            } else if(CLICKED==7)
            {
                if(DRIVER_CAR_TYPE_COMPACT)
                {
                    compactClickedOnce=1;
                    shareClickedOnce=0;
                    basicClickedOnce=0;
                    sedanClickedOnce=0;
                    suvClickedOnce=0;
                    compactIconThree.setImageResource(R.mipmap.local_compact_selected);
                    labelCompact.setTextColor(Color.YELLOW);
                    labelSedan.setTextColor(Color.WHITE);
                    labelShare.setTextColor(Color.WHITE);
                    labelBasic.setTextColor(Color.WHITE);
                    labelLocalSUV.setTextColor(Color.WHITE);
                }
                else
                {
                    compactIconThree.setImageResource(R.mipmap.local_compact_none);
                    labelCompact.setTextColor(Color.WHITE);
                }
            }else if(CLICKED==8)
            {
                if(DRIVER_CAR_TYPE_SEDAN)
                {
                    sedanClickedOnce=1;
                    shareClickedOnce=0;
                    basicClickedOnce=0;
                    compactClickedOnce=0;
                    suvClickedOnce=0;
                    sedanIconFour.setImageResource(R.mipmap.local_sedan_selected);
                    labelSedan.setTextColor(Color.YELLOW);
                    labelShare.setTextColor(Color.WHITE);
                    labelBasic.setTextColor(Color.WHITE);
                    labelCompact.setTextColor(Color.WHITE);
                    labelLocalSUV.setTextColor(Color.WHITE);
                }else
                {
                    sedanIconFour.setImageResource(R.mipmap.local_sedan_none);
                    labelSedan.setTextColor(Color.WHITE);
                }
            }else if(CLICKED==9)
            {
                if(DRIVER_CAR_TYPE_SUV)
                {
                    suvClickedOnce=1;
                    shareClickedOnce=0;
                    basicClickedOnce=0;
                    compactClickedOnce=0;
                    sedanClickedOnce=0;

                    // The local SUV reuses the outstation SUV images for both its available and
                    // selected states.
                    suvIconFive.setImageResource(R.mipmap.outstation_suv_selected);
                    labelLocalSUV.setTextColor(Color.YELLOW);
                    labelShare.setTextColor(Color.WHITE);
                    labelBasic.setTextColor(Color.WHITE);
                    labelCompact.setTextColor(Color.WHITE);
                    labelSedan.setTextColor(Color.WHITE);
                }else
                {
                    suvIconFive.setImageResource(R.mipmap.local_suv_none);
                    labelLocalSUV.setTextColor(Color.WHITE);
                }

            }
    }
    /**
     * Dismisses the dialog most recently stored in bookingDialog by a second car-type tap.
     */
    public void acceptBooking(View view)
    {
        bookingDialog.dismiss();
    }
    /**
     * Carries the driver lookup's reply text back to this activity. getTheLocation parses it as a
     * JSON array of driver rows.
     */
    interface MyCallback
    {
        void onResult(String data);
    }
}
