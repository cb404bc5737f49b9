/*
 * Static setters that each adjust one setting of a Camera.Parameters object in place. Each one
 * reads what the camera reports as supported and picks the first acceptable value through
 * findValue. Where it checks the current value, it writes only when the new one differs, so
 * repeated calls change nothing. The changes live only in the Parameters object until the caller
 * hands it back to the camera.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Sets single camera parameters, each only when the camera supports the wanted value.
 */
final class CameraParameterUtil {

    private static final String TAG = "CameraConfiguration";

    /**
     * Half size of the centre area used for focus and metering, in the camera's -1000..1000
     * area space.
     */
    private static final int CENTER_AREA_HALF_SIZE = 200;

    /**
     * Exposure compensation in EV used when no light is on.
     */
    private static final float DARK_EXPOSURE_EV = 0.5f;

    private CameraParameterUtil() {
    }

    /**
     * Chooses the focus mode: fixed auto focus in safe mode or when continuous focus is disabled,
     * otherwise continuous picture focus where it exists. Without auto focus, or when none of those
     * is supported, macro or extended depth of field is tried outside safe mode.
     */
    static void setFocus(Camera.Parameters parameters, boolean autoFocus, boolean disableContinuous, boolean safeMode) {
        List<String> supported = parameters.getSupportedFocusModes();
        String mode = null;
        if (autoFocus) {
            if (safeMode || disableContinuous) {
                mode = findValue(supported, Camera.Parameters.FOCUS_MODE_AUTO);
            } else {
                // findValue returns the first supported entry, so continuous-video is used only
                // when continuous-picture is missing, and auto only when both are.
                mode = findValue(supported, "continuous-picture", "continuous-video", Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        // Also reached when autoFocus is set but none of its modes is supported; in safe mode the
        // mode stays null and focus is left as it is.
        if (!safeMode && mode == null) {
            mode = findValue(supported, Camera.Parameters.FOCUS_MODE_MACRO, "edof");
        }
        // Comparing with the current mode first avoids a needless set and log line when that mode
        // is already active.
        if (mode != null && !mode.equals(parameters.getFocusMode())) {
            Log.i(TAG, "Setting focus mode to " + mode);
            parameters.setFocusMode(mode);
        }
    }

    /**
     * Settings every capture relies on: JPEG pictures (they are written to file as they come) and
     * automatic white balance and antibanding.
     */
    static void applyBaseSettings(Camera.Parameters parameters) {
        List<Integer> formats = parameters.getSupportedPictureFormats();
        // A null format list is treated as supporting JPEG, so the format is set anyway.
        if (formats == null || formats.contains(ImageFormat.JPEG)) {
            parameters.setPictureFormat(ImageFormat.JPEG);
        }
        String whiteBalance = findValue(parameters.getSupportedWhiteBalance(), Camera.Parameters.WHITE_BALANCE_AUTO);
        if (whiteBalance != null) {
            parameters.setWhiteBalance(whiteBalance);
        }
        String antibanding = findValue(parameters.getSupportedAntibanding(), Camera.Parameters.ANTIBANDING_AUTO);
        if (antibanding != null) {
            parameters.setAntibanding(antibanding);
        }
    }

    /**
     * A scene mode for still, sharp shots of paper: steady photo, or barcode where that is what
     * the camera has.
     */
    static void setSceneMode(Camera.Parameters parameters) {
        // Steady photo is preferred; barcode is chosen only when steady photo is not offered.
        String mode = findValue(parameters.getSupportedSceneModes(), Camera.Parameters.SCENE_MODE_STEADYPHOTO,
                Camera.Parameters.SCENE_MODE_BARCODE);
        if (mode != null && !mode.equals(parameters.getSceneMode())) {
            Log.i(TAG, "Setting scene mode to " + mode);
            parameters.setSceneMode(mode);
        }
    }

    @TargetApi(15)
    static void setVideoStabilization(Camera.Parameters parameters) {
        // The SDK check guards the API 15 calls at run time; TargetApi only silences the lint
        // warning.
        if (Build.VERSION.SDK_INT >= 15 && parameters.isVideoStabilizationSupported()
                && !parameters.getVideoStabilization()) {
            Log.i(TAG, "Enabling video stabilization");
            parameters.setVideoStabilization(true);
        }
    }

    /**
     * Focuses on the middle of the picture, where the question is framed.
     */
    @TargetApi(14)
    static void setFocusArea(Camera.Parameters parameters) {
        // A maximum of zero means the camera takes no focus areas, so none are set.
        if (Build.VERSION.SDK_INT >= 14 && parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(centerArea());
        }
    }

    /**
     * Meters the light in the middle of the picture.
     */
    @TargetApi(14)
    static void setMetering(Camera.Parameters parameters) {
        // As with focus, a maximum of zero leaves metering to the camera.
        if (Build.VERSION.SDK_INT >= 14 && parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(centerArea());
        }
    }

    /**
     * Lights the torch (or the flash where there is no torch mode) when on is set, and turns it
     * off otherwise.
     */
    static void setFlash(Camera.Parameters parameters, boolean on) {
        List<String> supported = parameters.getSupportedFlashModes();
        String mode;
        if (on) {
            // Torch keeps the light on continuously; FLASH_MODE_ON is the fallback on cameras that
            // have no torch mode.
            mode = findValue(supported, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
        } else {
            mode = findValue(supported, Camera.Parameters.FLASH_MODE_OFF);
        }
        // When neither mode is supported, or the camera reports no flash modes, the flash is left
        // untouched.
        if (mode != null && !mode.equals(parameters.getFlashMode())) {
            Log.i(TAG, "Setting flash mode to " + mode);
            parameters.setFlashMode(mode);
        }
    }

    /**
     * No exposure compensation while the light is on; a little more exposure without it.
     */
    static void setExposure(Camera.Parameters parameters, boolean lightOn) {
        int min = parameters.getMinExposureCompensation();
        int max = parameters.getMaxExposureCompensation();
        float step = parameters.getExposureCompensationStep();
        // Zero range or step means the camera has no exposure compensation.
        if ((min == 0 && max == 0) || step <= 0.0f) {
            return;
        }
        float ev = lightOn ? 0.0f : DARK_EXPOSURE_EV;
        // Converts EV to a compensation index and clamps it to the range. With a step of 1/3,
        // 0.5/0.333 rounds to 2 (0.67 EV); with a step of 0.5 it is 1; with a max of 0 it is
        // clamped to 0.
        int index = Math.max(min, Math.min(max, Math.round(ev / step)));
        if (parameters.getExposureCompensation() != index) {
            Log.i(TAG, "Setting exposure compensation to " + index + " (" + index * step + " EV)");
            parameters.setExposureCompensation(index);
        }
    }

    @TargetApi(14)
    private static List<Camera.Area> centerArea() {
        List<Camera.Area> areas = new ArrayList<Camera.Area>(1);
        // A 400 by 400 square around the centre, a fifth of the 2000-unit span on each side; 1000
        // is the highest weight an area can have.
        areas.add(new Camera.Area(new Rect(-CENTER_AREA_HALF_SIZE, -CENTER_AREA_HALF_SIZE,
                CENTER_AREA_HALF_SIZE, CENTER_AREA_HALF_SIZE), 1000));
        return areas;
    }

    /**
     * The first wanted value the camera supports, or null.
     */
    private static String findValue(Collection<String> supported, String... wanted) {
        // A null list means the camera reports no support, so nothing is chosen.
        if (supported == null) {
            return null;
        }
        for (String value : wanted) {
            if (supported.contains(value)) {
                return value;
            }
        }
        return null;
    }
}
