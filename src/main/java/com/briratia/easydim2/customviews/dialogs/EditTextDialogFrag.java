package com.briratia.easydim2.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.R;

/**
 * Dialog asking for one line of text. The entered text reaches the registered listener only on OK.
 * Cancel sends nothing.
 */
public class EditTextDialogFrag extends DialogFragment
implements DialogInterface.OnClickListener {

    /**
     * Static, so every newInstance call replaces it for all instances. onCreateDialog takes the OK
     * and Cancel labels from the fragment's own activity, which a dialog rebuilt by the system
     * without newInstance also has.
     */
    private static Context mContext;
    private EditText mEditText;

    /**
     * CALL BACK To get the input value as string
     *
     */
    public interface EditTextDialogFragListener {
        void onChangeText(String changedText);
    }
    EditTextDialogFragListener editTextDialogFragListener = null;

    public EditTextDialogFrag() {
    }

    /**
     * type goes straight to setInputType as InputType flags, and maxLength becomes a LengthFilter.
     * A null title or hint keeps the layout's own text.
     */
    public static EditTextDialogFrag newInstance(String title, String hint, int type, int maxLength,
                                                 Context context) {
        EditTextDialogFrag frag = new EditTextDialogFrag();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        args.putInt("type", type);
        args.putInt("maxLength", maxLength);
        frag.setArguments(args);
        mContext = context;
        return frag;
    }

    /**
     * Implementation of interface. On ok inform the EditText input value
     * @param dialogInterface the dialog
     * @param which the button
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button is wired to this listener. With no listener registered, the
        // entered text is dropped.
        if (which == Dialog.BUTTON_POSITIVE) {
            if (editTextDialogFragListener != null) {
                editTextDialogFragListener.onChangeText(mEditText.getText()
                        .toString());}}}

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.EasyDim_WaitDialog);
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogs_edittext, null);

        builder.setView(view);
        mEditText = view.findViewById(R.id.editText);
        mEditText.requestFocus();

        // set the textviews
        if (getArguments().getString("title") != null) {
            TextView title = view.findViewById(R.id.edittextdialog);
            title.setText(getArguments().getString("title"));
        }

        if (getArguments().getString("hint") !=null){
            mEditText.setHint(getArguments().getString("hint"));
        }

        mEditText.setInputType(getArguments().getInt("type"));

        //Filter
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(getArguments().getInt("maxLength"));
        mEditText.setFilters(FilterArray);

        builder.setPositiveButton((getActivity().getString(R.string.OK)), this);
        builder.setNegativeButton((getActivity().getString(R.string.CANCEL)), null);

        Dialog dialog = builder.create();
        //activate the keyboard
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;

    }

    /**
     * Register the callback for the entered text
     * @param editTextDialogFragListener the callback
     */
    public void setInputTextDialogListener(EditTextDialogFragListener
                                                   editTextDialogFragListener) {
        this.editTextDialogFragListener = editTextDialogFragListener;
    }
}
