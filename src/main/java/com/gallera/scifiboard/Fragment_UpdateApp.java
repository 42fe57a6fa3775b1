/*
 * Shows a non-cancelable dialog comparing the installed and online app versions and reports the
 * user's choice back to the host. onAttach stores the host as the callback, onCreateView reads
 * both version numbers from the argument bundle and wires the two buttons, and onClick passes true
 * for update or false for back before closing the dialog. The host must implement communication
 * and must supply the arguments.
 */
package com.gallera.scifiboard;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class Fragment_UpdateApp extends DialogFragment implements View.OnClickListener{

    /**
     * The host Context, cast in onAttach; onClick calls it, so it must be set before any button is
     * tapped.
     */
    communication updateAvailableCallback;
    TextView parameterTitleView, versionInfoView;
    Button back_button, update_button;
    int currentVersion, onlineVersion;

    public interface communication {
        public void fromFragmentUpdateChoice(boolean update);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement communication fails here at attach time rather than
            // later on a button tap.
            updateAvailableCallback = (communication) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_app, container, false);
        // With back and outside taps disabled, the dialog only closes through a button, so the
        // host always gets a choice.
        setCancelable(false);
        // getArguments must not be null; a missing key makes getInt return 0.
        Bundle versions = getArguments();
        currentVersion = versions.getInt("currentVersion");
        onlineVersion = versions.getInt("onlineVersion");

        String versionString = "\nAndroid App Ver: "+onlineVersion+" is available\nYou have App Ver: "+currentVersion+"\n";


        parameterTitleView = rootView.findViewById(R.id.paramTitle);  // header
        versionInfoView = rootView.findViewById(R.id.currentValueTitle);  // version numbers
        back_button = rootView.findViewById(R.id.backButton);  // return to main screen
        update_button = rootView.findViewById(R.id.updateButton);  // download update

        getDialog().setTitle("Update Available");
        parameterTitleView.setText(R.string.updateAvailable);  //set to string resource
        versionInfoView.setText(versionString);  //print versions
        back_button.setOnClickListener(this);  //set listener
        update_button.setOnClickListener(this);  //set listener
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            updateAvailableCallback.fromFragmentUpdateChoice(false);
            dismiss();
        }
        // The two ids are distinct, so at most one branch runs per tap.
        if (id == R.id.updateButton) {
            updateAvailableCallback.fromFragmentUpdateChoice(true);
            dismiss();
        }
    }

}  //end of class
