// Host stand-in for the contacts provider; register with Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts").
package com.hoststubs;

/** content://com.android.contacts/contacts[/id]: query, insert (for tests), update of custom_ringtone. */
public class ContactsProvider extends TableProvider {
    public ContactsProvider() {
        super("contacts", "display_name", "has_phone_number", "custom_ringtone");
    }
}
