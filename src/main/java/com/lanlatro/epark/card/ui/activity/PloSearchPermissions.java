/*
 * Runs the coarse-location runtime permission flow for PloSearchActivity and turns the system's
 * answer into calls on the activity's granted, rationale, denied and never-ask-again methods.
 * checkLocationPermission starts the flow. The activity must pass onRequestPermissionsResult on to
 * handleLocationPermissionResult, and both sides use request code 20 to match the answer.
 */
package com.lanlatro.epark.card.ui.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PloSearchPermissions {

    private static final int REQUEST_CODE_LOCATION = 20;
    private static final String[] LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private PloSearchPermissions() {
    }

    static void checkLocationPermission(PloSearchActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationGranted();
        } else {
            // Android reports a rationale only after an earlier refusal without "never ask again";
            // the request object lets the activity ask again or give up.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.showLocationRationale(new PloSearchPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
            }
        }
    }

    static void handleLocationPermissionResult(PloSearchActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // When the target SDK is below M, the current permission state decides instead of
                // the grant array. Otherwise a refusal with no rationale to show is treated as
                // never ask again, and any other refusal as a plain denial.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
                    target.onLocationDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationGranted();
                } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class PloSearchPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<PloSearchActivity> weakTarget;

        private PloSearchPermissionRequest(PloSearchActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PloSearchActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }

        @Override
        public void cancel() {
            PloSearchActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
