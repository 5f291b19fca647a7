/*
 * Device stand-in, the phone's radio: delivers an incoming SMS to the app as a device does, as the
 * SMS_RECEIVED broadcast carrying a 3GPP SMS-DELIVER PDU (text in UCS-2).
 */
package stub.device;

import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class SmsDelivery {

    public static void deliver(Context context, String from, String body) {
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu(from, body)});
        intent.putExtra("format", "3gpp");
        intent.putExtra("android.telephony.extra.SUBSCRIPTION_INDEX", 1);
        context.sendBroadcast(intent);
    }

    static byte[] pdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                 // no SMSC address
        out.write(0x04);                 // SMS-DELIVER, no more messages
        out.write(from.length());        // originating address: digit count, type, swapped BCD
        out.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0x00);                 // protocol id
        out.write(0x08);                 // UCS-2
        byte[] stamp = {0x62, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00}; // 2026-01-01 00:00:00 +0
        out.write(stamp, 0, stamp.length);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // One PDU: bodies over 70 characters are not split into parts, unlike a network.
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }
}
