// Stand-in for the SMS verification library, written from this project's call sites: the SMS retriever is a device service, so no message ever arrives ("---").
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class SMSVerificationwrapper {

    public void Initialize(BA ba, String eventName) {
    }

    /** "---" means that no SMS has been received. */
    public String getSMSMessage(BA ba) {
        return "---";
    }
}
