/*
 * Obscures strings for the HTTP exchange by XOR-ing their UTF-8 bytes against the encStr bytes,
 * starting at a random offset, and Base64-encoding the result; decrypt reverses this. The offset
 * travels as the first output byte, masked with the first encStr byte, so each message can start
 * at a different encStr position. Any exception in either direction is logged and an empty string
 * is returned.
 */
package de.lanvelix.pp.lebensretter.Basic;

import android.util.Base64;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;

import java.util.Random;

public class Cryptor {

    private String encStr = "YOUR_ENCRYPTION_KEY";

    private byte[] encStrBytes = utf8ByteArrayFromString(encStr);

    private Random rng = new Random();

    /**
     * An unsupported charset yields an empty array rather than throwing.
     */
    private byte[] utf8ByteArrayFromString(String s){
        byte[] bytes;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (Exception ut){
            bytes = new byte[] {};
        }

        return bytes;
    }

    private String utf8StringFromByteArray(byte[] bytes){
        String s = "";
        try {
            s = new String(bytes, "UTF-8");
        } catch (Exception ut){}
        return s;
    }

    private byte[] fromBase64(String b64Str){
        return Base64.decode(b64Str, Base64.DEFAULT);
    }

    private String toBase64(byte[] bytes){
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public String encrypt(String stringToEncrypt){
        String res = "";
        try {
            byte[] byteArrayStringToEncrypt = utf8ByteArrayFromString(stringToEncrypt);
            // One byte longer than the input: slot 0 holds the masked offset and the data follows
            // from slot 1, so empty input still gives a one-byte result.
            byte[] shiftedBytes = new byte[byteArrayStringToEncrypt.length + 1];

            byte rndNumber = (byte) (rng.nextInt(encStr.length()) % 255);
            // values above 127 wrap to negative bytes, flip the sign
            if (rndNumber < 0) rndNumber = (byte) (rndNumber * -1);
            shiftedBytes[0] = (byte) (encStrBytes[0] ^ rndNumber);

            for (Integer i = 0; i < byteArrayStringToEncrypt.length; i++) {
                // Example: with a 10-character encStr and offset 7, input byte 5 is XOR-ed with
                // encStr byte (5+7)%10 = 2.
                Integer ix = ((i + rndNumber) % encStr.length());
                Byte w1 = byteArrayStringToEncrypt[i];
                Byte w2 = encStrBytes[ix];
                Byte c1 = (byte) (w1 ^ w2);
                shiftedBytes[i + 1] = c1;
            }

            res = toBase64(shiftedBytes);
        } catch (Exception ex){
            BufferedLog.lg.logAdd(ex);
        }
        return res;
    }

    public String decrypt(String stringToDecrypt){
        String res = "";

        try{
            byte[] byteArrayStringToDecrypt = fromBase64(stringToDecrypt);

            // An empty decoded input makes this size -1, which throws and is caught, giving an
            // empty result.
            byte[] newBytes = new byte[byteArrayStringToDecrypt.length - 1];

            byte b = (byte)(byteArrayStringToDecrypt[0] ^ encStrBytes[0]);
            int rndNumber = b;

            if (rndNumber < 0) rndNumber = 256 + rndNumber;

            for (int i = 1; i < byteArrayStringToDecrypt.length; i++) {
                // Mirrors the encrypt index: data byte i sits at slot i + 1 here, hence the i - 1.
                Integer ix = (i - 1 + rndNumber) % encStr.length();
                byte w1 = byteArrayStringToDecrypt[i];
                byte w2 = encStrBytes[ix];
                byte c1 = (byte)(w1 ^ w2);
                newBytes[i - 1] = c1;
            }

            res = utf8StringFromByteArray(newBytes);

        } catch (Exception ex){
            BufferedLog.lg.logAdd(ex);
        }


        return res;
    }

}
