/*
 * Start-up screen that signs the app in against the backend and then routes to the welcome or home
 * screen. onCreate starts a background store-page version check and sends the token request, and
 * each reply is handled in onCompletedApiCallBack by the tag its request was sent with. The token
 * reply saves the token when its status is true and then leads to the login request. A successful
 * login reply saves the customer id and runs checkState, which chooses the next screen from the
 * saved appState. The version check runs alongside this chain and may put an update prompt over
 * the splash.
 */
package com.talmetec.bronxtech;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.helper.Helper;
import com.talmetec.bronxtech.helper.RequestPermission;
import com.talmetec.bronxtech.helper.callBackClass.OnTaskComplete;
import com.talmetec.bronxtech.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashScreenActivity extends AppCompatActivity implements OnTaskComplete
{
    private Helper helper;
    private UserData userData;
    private Handler handler;

    private final String TAG = SplashScreenActivity.class.getSimpleName();
    private String userPhoneNumber = "", subStringPhoneNumber_25_only = "";
    private int nString = 25;

    // Define Request Code
    private final int GENERATE_TOKEN = 200;

    // Define Call Back Code from API code
    private final int REGISTER_USER_CALL_BACK_CODE = 101;
    private final int VERIFY_CODE_CALL_BACK_CODE = 102;
    private final int FINAL_REGISTER_USER_CALL_BACK_CODE = 103;
    private final int LOGIN_CALL_BACK_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        ImageView ivBg = findViewById(R.id.img_bg);
        Glide.with(getApplicationContext()).asBitmap().load(R.drawable.img_bg_splash_screen).into(ivBg);

        ImageView iv = findViewById(R.id.image);
        Glide.with(getApplicationContext()).asBitmap().load(R.drawable.img_splash_screen).into(iv);

        userData = new UserData(getApplicationContext());
        helper = new Helper(getApplicationContext(), this);

        // Set Default Value
        userData.setValue("is_start_from_notification_class", "0");

        // Check Update
        new CheckUpdate().execute();

        // Starts the sign-in chain; the reply is handled in onCompletedApiCallBack under
        // GENERATE_TOKEN.
        generateToken();
    }

    // Make Runnable
    private void runnableTime()
    {
        // Runs checkState once, 1500 ms later, on the looper of the calling thread.
        handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                checkState();
            }
        }, 1500);
    }

    // Generate Token
    private void generateToken()
    {
        Map<String, String> map = new HashMap<>();
        map.put("secret_key", Constant.appKey);
        map.put("branch_code", Constant.branchCode);
        helper.makeApiRequest(GENERATE_TOKEN, map, Constant.urlGenerateToken, "", false);
    }

    // Check State
    private void checkState()
    {
        // A saved appState of "3" opens the home screen, any other saved value leaves the splash
        // showing, and no saved value opens the welcome screen.
        if(userData.getValue("appState") != null)
        {
            if (userData.getValue("appState").equals("3"))
            {
                goToHomePage();
            }
        }else goToWelcomePage();
    }

    // Go To Welcome Page
    private void goToWelcomePage()
    {
        // REORDER_TO_FRONT brings an existing MainActivity instance to the front instead of
        // stacking a new one, and finish() drops the splash from the back stack.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    // Go To Home Page
    private void goToHomePage()
    {
        // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, clearing the splash and
        // everything beneath it, so no finish() is needed.
        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    // Call RequestPermission Method
    public void requestPermission(int requestCode)
    {
        // Requests READ_PHONE_STATE only when it is not already held; the system reports the
        // answer with the given requestCode.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        boolean hasPermissions = RequestPermission.hasPermissions(this, permissions);
        if (!hasPermissions)
        {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return;
        }
    }

    // Login
    private void login()
    {
        // Sent after the token step whatever its outcome; the reply is handled under
        // LOGIN_CALL_BACK_CODE.
        Map<String, String> map = new HashMap<>();
        map.put(Constant.phoneParam, "0100000000");
        map.put(Constant.password, "PASSWORD_PLACEHOLDER");
        helper.makeApiRequest(LOGIN_CALL_BACK_CODE, map, Constant.login, "", false);
    }

    // Get Device Unique ID
    public String getDeviceUniqueId()
    {
        return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Api Call Back From Server
    @Override
    public void onCompletedApiCallBack(int tag, JSONObject result, Boolean toast)
    {
        // Dispatches on the request code given to makeApiRequest; other codes are ignored.
        switch (tag)
        {
            case GENERATE_TOKEN:
                try
                {
                    Boolean status_t = result.getBoolean("status");
                    if (status_t)
                    {
                        JSONObject jsonObject = result.getJSONObject("data");
                        userData.setValue(Constant.token, jsonObject.getString("token"));
                    }
                }
                catch (Exception e)
                {

                }
                // Outside the try, so login is attempted even if the token reply failed to parse
                // or carried a false status.
                login();
                break;

            case LOGIN_CALL_BACK_CODE:
                try
                {
                    Boolean status_t = result.getBoolean("status");
                    if(status_t)
                    {
                        JSONObject data = result.getJSONObject("data");
                        JSONObject customer = data.getJSONObject("customer");
                        userData.setValue("id", customer.getString("id"));

                        // Only a successful login moves on to the next screen; a failed or
                        // malformed reply leaves the splash where it is.
                        checkState();
                    }
                }catch (Exception e)
                {

                }
                break;
        }
    }

    // Check Update Version From App Play Store
    public class CheckUpdate extends AsyncTask<Void, String, String>
    {
        /**
         * The English locale parameter keeps the page text in line with the "Current Version"
         * label searched for below.
         */
        String appUrl = Constant.storeUrl + getPackageName() + "&hl=en";
        String newVersion = null;

        @Override
        protected String doInBackground(Void... voids)
        {
            try
            {
                // Any failure is swallowed: the request times out after 15 seconds, and
                // ignoreHttpErrors parses error-status pages instead of throwing, so a failed
                // fetch leaves newVersion null.
                Document document = Jsoup
                        .connect(appUrl)
                        .timeout(15000)
                        .ignoreHttpErrors(true)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null)
                {
                    // newVersion ends as the text of the last sibling of the last element whose
                    // own text contains the label, or stays null when there is none.
                    Elements elements = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : elements)
                    {
                        if (ele.siblingElements() != null)
                        {
                            Elements sibElement = ele.siblingElements();
                            for (Element version : sibElement)
                            {
                                newVersion = version.text();
                            }
                        }
                    }
                }
            }catch (Exception e)
            {

            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // Null or empty means the scrape found nothing, so no prompt is shown; nor is one once
            // the splash has finished.
            if(s != null && !s.isEmpty() && !isFinishing())
            {
                String currentVersion = "";

                try
                {
                    // If the package lookup fails, currentVersion stays empty; splitting "" yields
                    // one empty part, Integer.valueOf then throws, and the catch below skips the
                    // prompt.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    currentVersion = pInfo.versionName;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }

                // Prompts only when the installed version is strictly older than the store's. A store
                // version that isn't numeric prompts nothing.
                try
                {
                    if(CompareVersionName(currentVersion, s) == -1)
                    {
                        showDialogUpdateVersion();
                    }
                }
                catch (NumberFormatException e)
                {

                }
            }
        }
    }

    // Compare Version Update
    private int CompareVersionName(String assetVersionName, String newVersionName)
    {
        // Compares dot-separated numeric parts left to right and returns -1, 0 or 1; the first
        // differing part decides, e.g. "1.2" against "1.10" gives -1 since 2 < 10.
        int result = 0;
        String[] assetVersionSplit = assetVersionName.split("\\."); // Split Version Name
        String[] newVersionSplit = newVersionName.split("\\.");

        int mLengthSmaller = Math.min(assetVersionSplit.length, newVersionSplit.length); // Get Size To Check Compare

        for(int i = 0; i<mLengthSmaller; i++)
        {
            // A part that is not an integer throws NumberFormatException out of this method, to
            // the caller's catch.
            int a = Integer.valueOf(assetVersionSplit[i]);
            int b = Integer.valueOf(newVersionSplit[i]);
            if(a < b)
            {
                result = -1;
                break;
            }else if(a > b)
            {
                result = 1;
                break;
            }
        }

        // When all shared parts match, the longer name counts as newer, so "1.2" against "1.2.0"
        // gives -1.
        if((result == 0) && (assetVersionSplit.length != newVersionSplit.length))
        {
            if(assetVersionSplit.length > newVersionSplit.length) result = 1;
            else result = -1;
        }

        return result;
    }

    private void showDialogUpdateVersion()
    {
        // Update opens the store listing; Cancel only closes the dialog.
        new AlertDialog.Builder(SplashScreenActivity.this)
                .setTitle(getString(R.string.lbl_update_title))
                .setMessage(getString(R.string.lbl_new_version))
                .setPositiveButton(getString(R.string.btn_lbl_update), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        intentUpdateApp();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .create().show();
    }

    private void intentUpdateApp()
    {
        // Uses the store URL without the locale parameter, then finishes the splash.
        Uri uri = Uri.parse(Constant.storeUrl + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
        finish();
    }
}
