package com.ixlevio.common.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.landing.dashboard.model.InAppNotifResponse;

/**
 * The app's fragments. A fragment names its layout (setViewId); onCreateView sets up its
 * components, inflates the layout, binds its views and then tells it the view is inflated. It can
 * show the active in-app campaign in a container of its layout.
 */
public abstract class BaseFragment extends Fragment {

    /** The countdown's last value: the campaign can then be closed. */
    private static final String COUNTDOWN_FINISHED = "X";
    private static final int LOCATION_PERMISSION_REQUEST = 101;

    private int inAppContainerId;

    public void setupComponents() {
    }

    public int setViewId() {
        return 0;
    }

    public void bindButterKnife(View view) {
    }

    public void onFragmentViewInflated() {
    }

    public abstract String getScreenName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupComponents();
        View view = inflater.inflate(setViewId(), container, false);
        bindButterKnife(view);
        onFragmentViewInflated();
        return view;
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /** Asks for the location permission unless it is granted; either way one of the two hooks below follows. */
    public void checkPermissionTakePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onLocationPermissionGranted();
            } else {
                onLocationPermissionDenied();
            }
        }
    }

    public void onLocationPermissionGranted() {
    }

    public void onLocationPermissionDenied() {
    }

    public void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True while the fragment is added to a running activity, so its views and context can be used.
     */
    public boolean isSafe() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Shows the active campaign (InAppNotifManager) in the container: its title, description and
     * first call to action, which opens the campaign's landing page. It can be closed once its
     * block time has counted down.
     */
    public void showInAppNotif(int containerId, String screen) {
        InAppNotifResponse campaign = InAppNotifManager.INSTANCE.getNotifResponse();
        ViewGroup container = getView() == null ? null : getView().findViewById(containerId);
        if (campaign == null || container == null) {
            return;
        }
        inAppContainerId = containerId;
        container.removeAllViews();
        View banner = getLayoutInflater().inflate(R.layout.layout_in_app_notif, container, true);
        ((TextView) banner.findViewById(R.id.in_app_title)).setText(campaign.getTitle());
        ((TextView) banner.findViewById(R.id.in_app_description)).setText(campaign.getDescription());
        Button cta = banner.findViewById(R.id.in_app_cta);
        if (campaign.getCta() == null || campaign.getCta().isEmpty()) {
            cta.setVisibility(View.GONE);
        } else {
            InAppNotifResponse.Cta action = campaign.getCta().get(0);
            cta.setText(action.getText());
            cta.setOnClickListener(v -> VehicleNavigator.openWebPage(getActivity(), action.getLanding(), action.getText()));
        }
        TextView close = banner.findViewById(R.id.in_app_close);
        InAppNotifManager.INSTANCE.getMessageData().observe(getViewLifecycleOwner(), close::setText);
        close.setOnClickListener(v -> {
            if (COUNTDOWN_FINISHED.equals(InAppNotifManager.INSTANCE.getMessageData().getValue())) {
                InAppNotifManager.INSTANCE.setDismissed(true);
                removeInAppNotif();
            }
        });
        InAppNotifManager.INSTANCE.setInAppVisible(true);
        Long blockSeconds = campaign.getMaxTimesScreenVisiblity();
        InAppNotifManager.INSTANCE.startTimer(blockSeconds == null ? 0L : blockSeconds * 1000L);
    }

    /**
     * Takes the campaign away once its countdown has finished.
     */
    public void dismissInAppIfFinished() {
        if (COUNTDOWN_FINISHED.equals(InAppNotifManager.INSTANCE.getMessageData().getValue())) {
            removeInAppNotif();
        }
    }

    private void removeInAppNotif() {
        ViewGroup container = getView() == null || inAppContainerId == 0 ? null : getView().findViewById(inAppContainerId);
        if (container != null) {
            container.removeAllViews();
        }
        InAppNotifManager.INSTANCE.setInAppVisible(false);
    }
}
