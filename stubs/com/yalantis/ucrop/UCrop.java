// Stand-in for uCrop (com.yalantis.ucrop): the crop options the app gathers, and a crop request that has
// no crop screen: start() copies the chosen picture to the destination and hands it back as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    private final Uri mSource;
    private final Uri mDestination;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * The options are dropped in this stub, so aspect ratio, colours and the rest have no effect,
     * unlike uCrop, which passes them to its crop screen.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    /**
     * No activity is started here: the picture is copied and the result is handed to the
     * fragment's onActivityResult at once, whereas uCrop starts its crop activity with
     * startActivityForResult.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        try (InputStream in = context.getContentResolver().openInputStream(mSource);
             OutputStream out = context.getContentResolver().openOutputStream(mDestination)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && out != null && (n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            result.putExtra(MediaStore.EXTRA_OUTPUT, mDestination);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra("com.yalantis.ucrop.Error", e);
            fragment.onActivityResult(requestCode, 96, result);
        }
    }

    public static class Options {

        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean("HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean("FreeStyleCrop", enabled);
        }

        public void withAspectRatio(float x, float y) {
            mOptionBundle.putFloat("AspectRatioX", x);
            mOptionBundle.putFloat("AspectRatioY", y);
        }

        public void setCropOutputPathDir(String dir) {
            mOptionBundle.putString("CropOutputPathDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            mOptionBundle.putBoolean("CropDragSmoothToCenter", smooth);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            mOptionBundle.putBoolean("ForbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            mOptionBundle.putBoolean("ForbidSkipMultipleCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            mOptionBundle.putFloat("MaxScaleMultiplier", multiplier);
        }

        public void isDarkStatusBarBlack(boolean black) {
            mOptionBundle.putBoolean("DarkStatusBarBlack", black);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt("StatusBarColor", color);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt("ToolbarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            mOptionBundle.putInt("ToolbarWidgetColor", color);
        }
    }
}
