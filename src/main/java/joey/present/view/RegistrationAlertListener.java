/*
 * Positive-button listener for the PhoneRegistrationTask alerts. Its onClick is empty, so the
 * dialog's own default dismissal is all that happens.
 */
package joey.present.view;

import android.content.DialogInterface;

class RegistrationAlertListener  implements DialogInterface.OnClickListener {
	
	final PhoneRegistrationTask task;
	
	RegistrationAlertListener(PhoneRegistrationTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
