package com.briratia.easydim2.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.R;
import com.briratia.easydim2.SettingsActivity;
import com.briratia.easydim2.modesconfiguration.ModesConfiguration;
import com.briratia.easydim2.modesconfiguration.ResourceHandler;

/**
 * A GUI Fragment appearing as dialog
 */
public class ListDialogFragment extends DialogFragment {

    /**
     * Static and public, so every newInstance call replaces it for all instances. The Cancel label
     * comes from the fragment's own activity, which a dialog rebuilt by the system without
     * newInstance also has.
     */
    public static Context mContext;

    /**
     * Mechanism to get the callback when an item is clicked
     */
    public interface OnItemListClickListener {
        void onItemClick(int position, long id, ListView listView);
    }

    private OnItemListClickListener mClickListener;
    private ListView lv;
    private AlertDialog mDialog;

    private AdapterView.OnItemClickListener listviewlistenter = null;

    public ListDialogFragment() {}

    /**
     * Creation of the object
     * @param callingActivity Activity calling to fill the values
     * @param question description of the dialog
     * @param context context to get strings from
     * @return the object
     */
    public static ListDialogFragment newInstance(int callingActivity, String question,
                                                 Context context) {
        ListDialogFragment frag = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", callingActivity);
        args.putString("question", question);
        frag.setArguments(args);
        mContext = context;
        return frag;
    }

    /**
     *Creation structure wise
     * @param savedInstanceState bundle for activity info
     * @return the dialog
     */
    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.EasyDim_WaitDialog);
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogs_listdialog, null);
        builder.setView(view);

        lv = view.findViewById(R.id.dialoglist);
        // The list always shows the ModesConfiguration.MODESNAMESFORDIALOG strings. Each row comes
        // from dialog_listitem, with its text in modename.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.dialog_listitem, R
                .id.modename, ResourceHandler.getStrings(getContext(),
                ModesConfiguration.MODESNAMESFORDIALOG));
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener registered through setDialogOnItemListClickListener receives the
                // position, the row id and the list itself. A dialog rebuilt by the system has
                // none, and a tap does nothing.
                if (mClickListener != null) {
                    mClickListener.onItemClick(position, id, lv);
                }
            }
        });

        builder.setNeutralButton((getActivity().getString(R.string.CANCEL)), null);
        mDialog = builder.create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // AlertDialog creates its buttons only once the dialog is shown, so the width and
                // click handler are set here rather than after create().
                Button button = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button
                        .getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                button.setLayoutParams(layoutParams);
                // Replacing the button's own click listener removes the automatic dismiss, so
                // tapping it only hands the list to the activity.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A dialog rebuilt by the system has no listener, and its activity no list
                        // dialog to go back in, so the button only closes it.
                        if (mClickListener == null) {
                            dismiss();
                            return;
                        }
                        // The hosting activity has to be a SettingsActivity, or this cast throws.
                        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
                        settingsActivity.doListDialogButtonOnClick(lv);
                    }
                });
            }
        });
        return mDialog;
    }

    /**
     * Callback mechanism
     * @param listener the item click listener to register
     */
    public void setDialogOnItemListClickListener(
            OnItemListClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * If a message to the popup is needed set this
     * @param text text to be shown
     */
    public void setButtonText(String text) {

        // Call only after the dialog is shown, since mDialog and its buttons exist only from then
        // on.
        Button button = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button.setText(text);

    }


    /**
     * Set behaviour of the button
     */
    public void setButtonToCenter() {
        // Same stretch as in onShow, with the same rule that the dialog must already be showing.
        Button button = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);
    }

}
