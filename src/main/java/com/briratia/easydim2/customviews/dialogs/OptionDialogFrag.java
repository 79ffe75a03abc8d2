package com.briratia.easydim2.customviews.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.R;

/**
 * Alert with a title, a message and up to two buttons. The hosting activity must implement
 * OptionDialogFragListener; each button hands this fragment to it, so getIdValue tells the
 * dialogs apart.
 */
public class OptionDialogFrag extends DialogFragment {

    /**
     * Callbacks of the hosting activity
     */
    public interface OptionDialogFragListener {
        void onDialogPositiveClick(DialogFragment dialog);
        void onDialogNegativeClick(DialogFragment dialog);
    }

    public OptionDialogFrag() {}

    /**
     * Creation of the object
     * @param dialogID id returned by getIdValue
     * @param title title of the dialog
     * @param message text of the dialog
     * @param posButtonText positive button label, null for no positive button
     * @param negButtonText negative button label, null for no negative button
     * @param cancelable whether back or a touch outside closes the dialog
     * @return the object
     */
    public static OptionDialogFrag newInstance(int dialogID, String title, String message,
                                               String posButtonText, String negButtonText,
                                               boolean cancelable) {
        OptionDialogFrag frag = new OptionDialogFrag();
        Bundle args = new Bundle();
        args.putInt("id", dialogID);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("posbutton", posButtonText);
        args.putString("negbutton", negButtonText);
        args.putBoolean("cancelable", cancelable);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's flag is the one applied to the dialog once it is created.
        setCancelable(getArguments().getBoolean("cancelable"));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.EasyDim_WaitDialog);
        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(getArguments().getString("message"));

        // With both labels null the dialog has no button: a "please wait" dialog.
        if (getArguments().getString("posbutton") != null) {
            builder.setPositiveButton(getArguments().getString("posbutton"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ((OptionDialogFragListener) getActivity())
                                    .onDialogPositiveClick(OptionDialogFrag.this);
                        }
                    });
        }
        if (getArguments().getString("negbutton") != null) {
            builder.setNegativeButton(getArguments().getString("negbutton"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ((OptionDialogFragListener) getActivity())
                                    .onDialogNegativeClick(OptionDialogFrag.this);
                        }
                    });
        }
        return builder.create();
    }

    /**
     * The id given to newInstance
     * @return the dialog id
     */
    public int getIdValue() {
        return getArguments().getInt("id");
    }
}
