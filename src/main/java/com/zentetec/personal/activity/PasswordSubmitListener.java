/*
 * Submit handler for PassWordActivity that returns the trimmed password to the caller through
 * setResult with result code 1 and a "success" extra. When the text is blank it shows a short
 * toast and keeps the screen open.
 */
package com.zentetec.personal.activity;

import android.view.View;
import android.widget.Toast;

class PasswordSubmitListener implements View.OnClickListener {

    final PassWordActivity activity;

    PasswordSubmitListener(PassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means spaces-only input counts as empty, while "  abc " is returned as
        // "abc".
        if (activity.passwordEdit.getText().toString().trim().length() > 0) {
            activity.intent.putExtra("password", activity.passwordEdit.getText().toString().trim());
            activity.intent.putExtra("success", true);
            activity.setResult(1, activity.intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        }

    }

}
