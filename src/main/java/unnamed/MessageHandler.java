/*
 * Protocol parser for one ChatConnection that overrides the CAL and MSG handlers and writes their
 * results into that connection's state, listener and chat screen. Other commands fall back to the
 * base parser, which prints them.
 */
package unnamed;

public final class MessageHandler extends ProtocolParser {
   private final ChatConnection connection;

   public MessageHandler(ChatConnection connection) {
      this.connection = connection;
   }

   protected final int handleCal(String line) {
      String[] parts = MessageParser.tokenize(line);
      // Only a four-token CAL reply sets state 1 and reports the connection to the session
      // listener; other shapes change nothing.
      if(parts.length == 4) {
         this.connection.state = 1;
         if(this.connection.session.listener != null) {
            this.connection.session.listener.onSwitchboard(this.connection);
         }
      }
      return 6;
   }

   protected final int handleMsg(String line) {
      String[] parts = MessageParser.split(line, ' ');
      int length = Integer.parseInt(parts[3]);
      String sender = parts[1];
      byte[] payload = this.takeBytes(length);
      if (payload == null) {
         return 27;
      }
      String text = null;

      try {
         // A plain-text payload with no TypingUser header goes to the listener as a message once
         // its body is found after the blank line. Anything else with a blank line and a known
         // sender triggers the typing indicator.
         if((text = new String(payload, "UTF-8")).indexOf("TypingUser:") == -1 && text.indexOf("Content-Type: text/plain") != -1) {
            Tile contact = this.connection.session.getEntry(sender);
            int bodyStart;
            if((bodyStart = text.indexOf("\r\n\r\n")) != -1) {
               text = text.substring(bodyStart + 4);
               if(contact != null && this.connection.listener != null) {
                  this.connection.listener.onMessage(contact, text);
               }
            }
         } else {
            Tile contact = this.connection.session.getEntry(sender);
            int bodyStart;
            if((bodyStart = text.indexOf("\r\n\r\n")) != -1) {
               text = text.substring(bodyStart + 4);
               if(contact != null && this.connection.chatScreen != null) {
                  this.connection.chatScreen.showTyping();
               }
            }
         }
         return 27;
      } catch (Exception error) {
         error.printStackTrace();
         return 27;
      }
   }
}
