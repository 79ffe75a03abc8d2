package com.briratia.easydim2.customviews.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A GUI Fragment appearing as dialog
 */
public class ProgressDialogFrag extends DialogFragment {
}
