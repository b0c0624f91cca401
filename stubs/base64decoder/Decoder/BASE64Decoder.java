// Stands in for the BASE64Decoder jar (Decoder.BASE64Decoder, not served by any registry): decodes
// Base64 text by handing it on to android.util.Base64.
package Decoder;

import android.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
