/*
 * Collects raw bytes in a fixed 16384-byte buffer and splits them into newline-terminated lines.
 * Each line gets a command code from its three-letter prefix and is dispatched to an overridable
 * handler or printed. feed appends data and runs parseBuffer, which removes one line at a time
 * from the front of the buffer. A MSG line waits until as many payload bytes as the number ending
 * it are buffered; handleMsg then pulls that payload with takeBytes. feed returns the code of the
 * last line dispatched, or -1 if none was or something threw.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class ProtocolParser {
   /**
    * Unparsed bytes always start at index 0, and bufferLength counts the valid ones; parseBuffer
    * and takeBytes both shift the remainder down to keep it so.
    */
   private final byte[] buffer = new byte[16384];
   private int bufferLength = 0;
   /**
    * Maps each three-letter command to the code dispatchLine switches on. 98 and 99 are not in it;
    * parseBuffer uses them for unknown and numeric prefixes.
    */
   private static final Hashtable commandCodes;

   static {
      Hashtable codes;
      (codes = new Hashtable()).put("ACK", new Integer(1));
      codes.put("ADD", new Integer(2));
      codes.put("ANS", new Integer(3));
      codes.put("BLP", new Integer(4));
      codes.put("BYE", new Integer(5));
      codes.put("CAL", new Integer(6));
      codes.put("GTC", new Integer(7));
      codes.put("INF", new Integer(8));
      codes.put("IRO", new Integer(9));
      codes.put("JOI", new Integer(10));
      codes.put("NAK", new Integer(11));
      codes.put("REM", new Integer(12));
      codes.put("CHG", new Integer(13));
      codes.put("FLN", new Integer(14));
      codes.put("CVR", new Integer(15));
      codes.put("VER", new Integer(16));
      codes.put("USR", new Integer(17));
      codes.put("XFR", new Integer(18));
      codes.put("ILN", new Integer(19));
      codes.put("NLN", new Integer(20));
      codes.put("ADG", new Integer(21));
      codes.put("CHL", new Integer(22));
      codes.put("RNG", new Integer(23));
      codes.put("OUT", new Integer(24));
      codes.put("LST", new Integer(25));
      codes.put("LSG", new Integer(26));
      codes.put("MSG", new Integer(27));
      codes.put("SYN", new Integer(28));
      codes.put("QRY", new Integer(29));
      codes.put("PNG", new Integer(30));
      codes.put("QNY", new Integer(31));
      codes.put("NOT", new Integer(32));
      commandCodes = codes;
   }

   public final int feed(byte[] data, int length) {
      try {
         // If the new data would not fit after what is held, the held bytes are discarded and the
         // new data starts at index 0: 16000 held plus 500 arriving resets to 0.
         if (this.bufferLength + length >= this.buffer.length) {
            this.bufferLength = 0;
         }

         int offset = 0;
         int count = length;
         // Longer data keeps only its last 16384 bytes: 20000 bytes give offset 3616 and count
         // 16384.
         if (length > this.buffer.length) {
            offset = length - this.buffer.length;
            count = length - offset;
         }

         System.arraycopy(data, offset, this.buffer, this.bufferLength, count);
         this.bufferLength += count;
         return this.parseBuffer();
      } catch (Exception error) {
         error.printStackTrace();
         return -1;
      }
   }

   private int dispatchLine(byte[] line, int offset, int end, int code) {
      if (end <= 16384) {
         // Strip the trailing line feed and carriage return
         int length = end + 1;
         if (line[end] == '\n') {
            --length;
         }

         // Example: "OUT\r\n" has end 4, so length goes from 5 to 4 to 3 and the text is "OUT".
         if (end > 0 && line[end - 1] == '\r') {
            --length;
         }

         byte[] textBytes = new byte[length];
         System.arraycopy(line, 0, textBytes, 0, textBytes.length);
         String text = "";

         try {
            text = new String(textBytes, "UTF-8");
         } catch (UnsupportedEncodingException error) {
            error.printStackTrace();
         }

         // A code with a handler method takes that handler's result, which is returned after the
         // switch. Other listed codes are printed and returned unchanged, and an unlisted code is
         // printed and becomes 98.
         switch(code) {
         case 1:
            System.out.println(text);
            return 1;
         case 2:
            System.out.println(text);
            return 2;
         case 3:
            System.out.println(text);
            return 3;
         case 4:
            System.out.println(text);
            return 4;
         case 5:
            System.out.println(text);
            return 5;
         case 6:
            code = this.handleCal(text);
            break;
         case 7:
            System.out.println(text);
            return 7;
         case 8:
            System.out.println(text);
            return 8;
         case 9:
            System.out.println(text);
            return 9;
         case 10:
            System.out.println(text);
            return 10;
         case 11:
            System.out.println(text);
            return 11;
         case 12:
            System.out.println(text);
            return 12;
         case 13:
            System.out.println(text);
            return 13;
         case 14:
            code = this.handleFln(text);
            break;
         case 15:
            System.out.println(text);
            return 15;
         case 16:
            System.out.println(text);
            return 16;
         case 17:
            System.out.println(text);
            return 17;
         case 18:
            code = this.handleXfr(text);
            break;
         case 19:
            code = this.handleIln(text);
            break;
         case 20:
            code = this.handleNln(text);
            break;
         case 21:
            System.out.println(text);
            return 21;
         case 22:
            code = this.handleChl(text);
            break;
         case 23:
            code = this.handleRng(text);
            break;
         case 24:
            code = this.handleOut(text);
            break;
         case 25:
            code = this.handleLst(text);
            break;
         case 26:
            code = this.handleLsg(text);
            break;
         case 27:
            code = this.handleMsg(text);
            break;
         case 28:
            System.out.println(text);
            return 28;
         case 29:
            System.out.println(text);
            return 29;
         case 30:
            System.out.println(text);
            return 30;
         case 31:
            System.out.println(text);
            return 31;
         case 32:
            System.out.println(text);
            return 32;
         case 99:
            System.out.println(text);
            return 99;
         default:
            System.out.println(text);
            return 98;
         }
      }

      return code;
   }

   /**
    * Base handlers print the line and return their own command code; subclasses override them, as
    * MessageHandler does for CAL and MSG.
    */
   protected int handleCal(String line) {
      System.out.println(line);
      return 6;
   }

   protected int handleXfr(String line) {
      System.out.println(line);
      return 18;
   }

   protected int handleIln(String line) {
      System.out.println(line);
      return 19;
   }

   protected int handleNln(String line) {
      System.out.println(line);
      return 20;
   }

   protected int handleOut(String line) {
      System.out.println(line);
      return 24;
   }

   protected int handleFln(String line) {
      System.out.println(line);
      return 14;
   }

   protected int handleChl(String line) {
      System.out.println(line);
      return 22;
   }

   protected int handleRng(String line) {
      System.out.println(line);
      return 23;
   }

   protected int handleLst(String line) {
      System.out.println(line);
      return 25;
   }

   protected int handleLsg(String line) {
      System.out.println(line);
      return 26;
   }

   protected int handleMsg(String line) {
      System.out.println(line);
      return 27;
   }

   /**
    * Removes count bytes from the front and shifts the rest down; a negative count or one above
    * what is held empties the buffer and returns null. By the time handleMsg calls it, parseBuffer
    * has already removed the MSG line, so the front is the payload.
    */
   protected final byte[] takeBytes(int count) {
      if (count < 0 || count > this.bufferLength) {
         this.bufferLength = 0;
         return null;
      } else {
         byte[] bytes = new byte[count];
         System.arraycopy(this.buffer, 0, bytes, 0, count);
         this.bufferLength -= count;
         System.arraycopy(this.buffer, count, this.buffer, 0, this.bufferLength);
         return bytes;
      }
   }

   private int parseBuffer() {
      int result = -1;
      // Fewer than three bytes cannot hold a command prefix.
      if (this.bufferLength < 3) {
         return -1;
      } else {
         // Each pass searches from index 0 again, because the previous pass shifted the remaining
         // bytes there.
         for(int newline = indexOfNewline(this.buffer, (byte)'\n', 0, this.bufferLength); newline != -1; newline = indexOfNewline(this.buffer, (byte)'\n', 0, this.bufferLength)) {
            // The first three bytes name the command, decoded with the platform default charset.
            String command = new String(this.buffer, 0, 3);
            Integer code = (Integer)commandCodes.get(command);
            // lineLength includes the line feed: "MSG a b 5\r\n" has its newline at 10 and
            // lineLength 11, so it waits for 5 more bytes.
            int lineLength = newline + 1;
            // A MSG line stays in the buffer until its whole payload has arrived
            if (code != null && code.intValue() == 27 && this.bufferLength - lineLength < payloadLength(newline)) {
               break;
            }
            // The line is copied out and the rest shifted to index 0 before dispatch, so takeBytes
            // in a handler finds the payload at the front.
            this.bufferLength -= lineLength;
            byte[] line = new byte[lineLength];
            System.arraycopy(this.buffer, 0, line, 0, lineLength);
            System.arraycopy(this.buffer, lineLength, this.buffer, 0, this.bufferLength);
            if (code != null) {
               result = this.dispatchLine(line, 0, lineLength - 1, code.intValue());
            } else {
               try {
                  // An unknown prefix that parses as an integer is dispatched as 99, any other
                  // unknown prefix as 98.
                  Integer.parseInt(command);
                  result = this.dispatchLine(line, 0, lineLength - 1, 99);
               } catch (Exception error) {
                  result = this.dispatchLine(line, 0, lineLength - 1, 98);
               }
            }
         }

         return result;
      }
   }

   // The number that ends the line before end
   private int payloadLength(int end) {
      int length = 0;
      // Walks back from just before end to the previous space, adding each digit at its place
      // value. A non-digit such as the carriage return is skipped without changing the scale, so
      // "120\r" gives 0 + 20 + 100 = 120.
      for (int i = end - 1, scale = 1; i > 0 && this.buffer[i] != ' '; i--) {
         if (this.buffer[i] >= '0' && this.buffer[i] <= '9') {
            length += (this.buffer[i] - '0') * scale;
            scale *= 10;
         }
      }
      return length;
   }

   private static int indexOfNewline(byte[] data, byte value, int start, int length) {
      for(int index = 0; index < length; ++index) {
         if (data[index] == '\n') {
            return index;
         }
      }

      return -1;
   }
}
