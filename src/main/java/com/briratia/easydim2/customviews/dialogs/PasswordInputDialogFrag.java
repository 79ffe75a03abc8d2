/*
 * Shows a dialog with one text field, built from the password layout, and hands the typed text to
 * a registered listener when OK is pressed. newInstance puts the title and hint into the arguments
 * and keeps the context in a static field. onCreateDialog reads them back, makes this fragment the
 * OK handler and asks for the soft keyboard. A listener set through setInputTextDialogListener
 * before OK is pressed receives the text; without one the text is not passed on.
 */
package com.briratia.easydim2.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.R;

public class PasswordInputDialogFrag extends DialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * Static, so each newInstance call replaces it for all instances; onCreateDialog takes the OK
     * and Cancel labels from it.
     */
    private static Context mContext;
    private EditText mEditText;

    public interface EditTextDialogFragListener {
        void onChangeText(String changedText);
    }

    EditTextDialogFragListener editTextDialogFragListener = null;

    public PasswordInputDialogFrag() {
    }

    public static PasswordInputDialogFrag newInstance(String title, String hint, Context context)
    {
        PasswordInputDialogFrag frag = new PasswordInputDialogFrag();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        frag.setArguments(args);
        mContext = context;
        return frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only OK reports the text. Cancel has no handler and just closes the dialog, and an empty
        // field is reported as an empty string.
        if (which == Dialog.BUTTON_POSITIVE) {
            if (editTextDialogFragListener != null) {
                editTextDialogFragListener.onChangeText(mEditText.getText()
                        .toString());
            }
        }
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.EasyDim_WaitDialog);
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogs_password, null);

        builder.setView(view);
        mEditText = view.findViewById(R.id.editText);
        mEditText.requestFocus();

        // A null title or hint leaves the layout's own text in place.
        if (getArguments().getString("title") != null) {
            TextView title = view.findViewById(R.id.edittextdialog);
            title.setText(getArguments().getString("title"));
        }

        if (getArguments().getString("hint") !=null){
            mEditText.setHint(getArguments().getString("hint"));
        }

        builder.setPositiveButton((mContext.getString(R.string.OK)), this);
        builder.setNegativeButton((mContext.getString(R.string.CANCEL)), null);

        Dialog dialog = builder.create();
        // Together with the focus requested above, this opens the keyboard as soon as the dialog
        // appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;

    }

    public void setInputTextDialogListener(EditTextDialogFragListener
                                                   editTextDialogFragListener) {
        this.editTextDialogFragListener = editTextDialogFragListener;
    }
}
