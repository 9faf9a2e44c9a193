/*
 * Shows the bundled floor-plan drawable full screen in a zoomable view, with a close button and a
 * save button that copies the image into the device gallery. Storage write permission is requested
 * as soon as the screen opens. Each save tap checks the permission and saves when it is granted;
 * otherwise it explains the lack in a dialog whose OK button asks again.
 */
package com.talmetec.bronxtech;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.talmetec.bronxtech.helper.RequestPermission;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.zoom.ZoomImageView;

public class ViewFullFloorPlanActivity extends AppCompatActivity
{
    private String TAG = ViewFullFloorPlanActivity.class.getSimpleName();
    private final int REQUEST_PERMISSION_WRITE_IMAGE = 1;

    /**
     * Bound to the same view that the save-button block looks up again as save_btn.
     */
    ImageView icSaveImageToLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_full_floor_plan);

        // Asks on entry; nothing here waits for the answer, since the save path checks the
        // permission again at tap time.
        requestPermission(REQUEST_PERMISSION_WRITE_IMAGE);

        icSaveImageToLocal = findViewById(R.id.icSaveImageToLocal);

        ZoomImageView iv = findViewById(R.id.zoom_image);
        // Glide decodes the drawable into the ZoomImageView, which provides the zooming and
        // panning.
        Glide.with(getApplicationContext()).load(R.drawable.img_floor).into(iv);

        {
            // Define close Button
            ImageView close_btn = findViewById(R.id.icClose);
            close_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Leaves this screen as the back key would.
                    onBackPressed();
                }
            });
        }

        {
            // Define save Button
            FloatingActionButton save_btn = findViewById(R.id.icSaveImageToLocal);
            save_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    detectIfPermissionNotGranted();
                }
            });
        }
    }

    // Set Save Image to Local
    private void setIcSaveImageToLocal()
    {
        // Precondition: img_floor must resolve to a BitmapDrawable, because the cast runs outside
        // the try below.
        Drawable drawable = ViewFullFloorPlanActivity.this.getDrawable(R.drawable.img_floor);
        Bitmap mBitmap = ((BitmapDrawable) drawable).getBitmap();
        try
        {
            // Each tap inserts a new gallery entry titled "floor_plan". A failure, thrown or
            // answered with null, shows no toast.
            if (MediaStore.Images.Media.insertImage(ViewFullFloorPlanActivity.this.getContentResolver(), mBitmap, "floor_plan", "Floor Plan of CTM") != null)
            {
                Toast.makeText(ViewFullFloorPlanActivity.this, "Image Saved To Gallery", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Call RequestPermission Method
    public void requestPermission(int requestCode)
    {
        // Requests WRITE_EXTERNAL_STORAGE only when it is missing; the answer is reported with
        // requestCode.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermissions = RequestPermission.hasPermissions(this, permissions);
        if (!hasPermissions)
        {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return;
        }
    }

    // Detect if Permission Is Not Granted
    private void detectIfPermissionNotGranted()
    {
        // Checked at tap time rather than trusting the request made in onCreate, since the user
        // may have refused or later revoked it.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            setIcSaveImageToLocal();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.info));
            builder.setMessage(getResources().getString(R.string.you_dont_have_permission_to_save_image_to_gallery));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Only asks again; the save itself runs on a later tap once the permission is
                    // held.
                    requestPermission(REQUEST_PERMISSION_WRITE_IMAGE);
                }
            });
            builder.create().show();
        }
    }
}
