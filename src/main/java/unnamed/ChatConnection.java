/*
 * Runs one switchboard chat session over a Connection. A connect method opens the socket, sends
 * the opening commands and starts a thread on run, which passes each received block to a
 * MessageHandler. That handler parses lines and writes back into this object's package-visible
 * state, listener and chatScreen fields. state starts at -2 and returns to -2 on any connect or
 * read failure. It becomes 1 after connectToCall sends its commands, or when a four-token CAL
 * reply arrives. disconnect closes the socket, stops the loop and waits for the reader thread.
 */
package unnamed;

import java.io.IOException;

public final class ChatConnection extends ComponentBase implements Runnable {
   ConnectionListener listener = null;
   ChatScreen chatScreen = null;
   String callTransactionId;
   private Thread thread = null;
   final MsnSession session;
   /**
    * Volatile because disconnect sets it on the caller's thread while run reads it on the reader
    * thread.
    */
   private volatile boolean stopped = false;
   private final CommandBuilder buffer = new CommandBuilder();
   private Connection socket;
   private final MessageHandler handler;
   volatile int state;

   public final void setListener(ConnectionListener listener) {
      this.listener = listener;
   }

   public final void setChatScreen(ChatScreen listener) {
      this.chatScreen = listener;
   }

   public ChatConnection(MsnSession session) {
      this.session = session;
      this.handler = new MessageHandler(this);
      this.state = -2;
   }

   public final void run() {
      while(!this.stopped) {
         try {
            byte[] data;
            // A null block is skipped and the loop asks again.
            if ((data = this.socket.receive()) != null) {
               this.handler.feed(data, data.length);
            }
         } catch (Exception error) {
            System.out.println("error in thread");
            error.printStackTrace();
            // The connection failed: the reader stops and the switchboard counts as not connected
            this.stopped = true;
            this.state = -2;
         }
      }
   }

   public final Tile getCurrentUser() {
      return super.contact;
   }

   public final void setCurrentUser(Tile user) {
      super.contact = user;
   }

   public final void connectSwitchboard(String sessionId, String host, int port, String token) {
      try {
         socket = new Connection(host, 1863);
         socket.connect();
         // The buffer is cleared first, so the ANS command carries only the account email, the
         // token and the session id, in that order.
         buffer.reset();
         buffer.startCommand("ANS");
         Account acc = this.session.getAccount();
         buffer.append(acc.getEmail());
         buffer.append(token);
         buffer.append(sessionId);
         socket.send(buffer.toString());
         this.thread = new Thread(this);
         this.thread.start();
      } catch (Exception error) {
         socket.close();
         this.state = -2;
      }
   }

   public final void connectToCall(String address, int port, String token) {
      try {
         socket = new Connection(address, 1863);
         socket.connect();
         Account acc  = this.session.getAccount();
         // Logs in with USR, then sends CAL under callTransactionId for the current user's id.
         // Both must be set first; a null current user throws into the catch below.
         socket.send("USR 1 " + acc.getEmail() + " " + token + "\r\n");
         socket.send("CAL " + this.callTransactionId + " " + super.contact.getId() + "\r\n");
         this.state = 1;
         this.thread = new Thread(this);
         this.thread.start();
      } catch (Exception error) {
         socket.close();
         this.state = -2;
      }
   }

   public final void disconnect() {
      if (socket != null) {
         socket.close();
      }

      this.stopped = true;
      if (this.thread != null) {
         try {
            // Blocks until run sees stopped and returns.
            this.thread.join();
         } catch (InterruptedException error) {
            error.printStackTrace();
         }
      }

   }

   public final void sendMessage(String text) throws IOException {
      byte[] body;
      // The body length counts UTF-8 bytes, not characters: "héllo" is 6 bytes.
      int bodyLength = (body = text.getBytes("UTF-8")).length;
      String header = "MIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n";
      String transactionId = Integer.toString(CommandBuilder.nextTransactionId());
      // The header is 62 ASCII characters, so its length equals its byte count. With transaction
      // 5, a 6-byte body gives the line "MSG 5 U 68".
      byte[] headerBytes = ("MSG " + transactionId + " U " + (header.length() + bodyLength) + "\r\n" + header).getBytes("UTF-8");
      byte[] packet = new byte[headerBytes.length + bodyLength];
      System.arraycopy(headerBytes, 0, packet, 0, headerBytes.length);
      System.arraycopy(body, 0, packet, headerBytes.length, body.length);
      socket.send(packet);
   }

   public final int getState() {
      return this.state;
   }

   public final MsnSession getSession() {
      return this.session;
   }
}
