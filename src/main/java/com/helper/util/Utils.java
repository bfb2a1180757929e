package com.helper.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class Utils {

    public static void ScheuduleWeekendNotif(Context context) {
    }

    public static void UnscheduleTwoWeekNotifications(Context context) {
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }

    /** Serializes an object, e.g. a RingtoneItem for an alarm's intent; null if it fails. */
    public static byte[] toByteArray(Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The reverse of toByteArray; null if the bytes do not hold an object. */
    public static Object toObject(byte[] bytes) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static String GetDefaultSmsPackage(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            return android.provider.Telephony.Sms.getDefaultSmsPackage(context);
        return null;
    }
}
