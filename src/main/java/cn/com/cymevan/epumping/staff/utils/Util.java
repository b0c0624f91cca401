package cn.com.cymevan.epumping.staff.utils;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Common helpers: picture encoding, progress and result HUDs, time and permission helpers.
 */
public class Util {

    private static long lastClickTime;

    /**
     * JPEG at full quality, Base64 without line breaks; null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Like bitmapToBase64, with the JPEG quality lowered until it is at most 100 KB.
     */
    public static String bitmapToBase64Compress(Bitmap bitmap) {
        // Unlike bitmapToBase64, a null bitmap is not handled here and throws inside compress.
        return Base64.encodeToString(compress(bitmap), Base64.NO_WRAP);
    }

    /**
     * The bitmap decoded back from a JPEG of at most 100 KB.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        byte[] bytes = compress(bitmap);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole KB by integer division, so 100 KB plus 1023 bytes still
        // passes. Quality steps 90, 80, ... down to 10, so there are at most 9 re-encodes, and the
        // output can stay above 100 KB at quality 10.
        while (out.size() / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The whole file as Base64 without line breaks; null when it cannot be read.
     */
    public static String fileToBase64(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The whole file is held in memory, and the Base64 text adds about a third more: a 3
            // MB file gives 4 MB of text.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A spinner HUD with the given label; the caller shows and dismisses it.
     */
    public static KProgressHUD creatDialog(Context context, String label) {
        return KProgressHUD.create(context).setLabel(label);
    }

    public static KProgressHUD creatDialog(Context context) {
        return KProgressHUD.create(context);
    }

    /**
     * Shows str under a success (bol true) or failure icon for 1.5 s.
     */
    public static void showAlterDialog(Context context, String str, boolean bol) {
        showResult(context, str, bol, 1500, null);
    }

    /**
     * As showAlterDialog; onClick runs when the HUD closes, after the delay or when it is tapped.
     */
    public static void showAlterDialog(Context context, String str, boolean bol, StaffLisnner.OnClick onClick) {
        showResult(context, str, bol, 1500, onClick);
    }

    /**
     * As showAlterDialog, shown for 3 s for longer messages.
     */
    public static void showAlterDialogLongtime(Context context, String str, boolean bol) {
        showResult(context, str, bol, 3000, null);
    }

    /**
     * As showAlterDialog, shown for 1 s.
     */
    public static void showAltershortDialog(Context context, String str, boolean bol) {
        showResult(context, str, bol, 1000, null);
    }

    private static void showResult(Context context, String str, boolean bol, int millis, final StaffLisnner.OnClick onClick) {
        final ImageView view = new ImageView(context);
        // bol picks only the icon; the label is str either way.
        view.setImageResource(bol ? R.mipmap.img_epumping_success : R.mipmap.img_epumping_err);
        final KProgressHUD hud = KProgressHUD.create(context)
                .setCustomView(view)
                .setLabel(str)
                .setCancellable(true)
                .show();
        // close can be reached twice, by a tap and by the delay. The flag makes dismiss and
        // onClick happen only once.
        final Runnable close = new Runnable() {
            private boolean closed;

            @Override
            public void run() {
                if (closed) {
                    return;
                }
                closed = true;
                hud.dismiss();
                if (onClick != null) {
                    // onClick receives 0 and the icon view.
                    onClick.onClick(0, view);
                }
            }
        };
        // Only the icon is tappable. A back-button cancel, allowed by setCancellable, closes the
        // HUD without onClick, which then still runs when the delay ends.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        // The delay is posted to the main looper, where taps also run, so close never runs on two
        // threads at once.
        new Handler(Looper.getMainLooper()).postDelayed(close, millis);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDateTime() {
        // SimpleDateFormat keeps mutable state, so a new one is made per call. It uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A 24-hour time picker (theme themeResId, starting at calendar's time) that writes the chosen
     * hour into hourView and the minute into minuteView.
     */
    public static void getintTime(Activity activity, int themeResId, final TextView hourView, final TextView minuteView, Calendar calendar) {
        new TimePickerDialog(activity, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Values are written without zero padding, so 09:05 shows as "9" and "5".
                hourView.setText(String.valueOf(hourOfDay));
                minuteView.setText(String.valueOf(minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * False for a click within 1 s of the previous accepted one.
     */
    public static boolean isnoFastClick() {
        // lastClickTime is shared by every caller, so a click on one button also blocks others for
        // 1 s. A rejected click does not reset the time: clicks at 0, 600 and 1000 ms give true,
        // false, true.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String noPublicPhoneNumber(String phone) {
        // Every run of 11 digits in the text is masked. Text with no such run comes back
        // unchanged, and null throws.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Asks for camera, storage and location where not yet granted; true when all are granted
     * already.
     */
    public static boolean requestPermissions(Activity activity) {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionList.isEmpty()) {
            return true;
        }
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
        // False tells the caller to wait for it.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        return false;
    }
}
