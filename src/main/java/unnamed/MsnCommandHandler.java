/*
 * Handles the notification-server commands of an MSN Messenger session as a ProtocolParser whose
 * handler methods each take one received line. Each handler splits the line into fields, checks
 * the field count and turns the line into calls on the owning MsnSession. These calls cover
 * contact and group registration, presence changes, nickname messages and switchboard chat
 * connections. Replies are built in the handler's CommandBuilder and sent on the Connection given
 * to setConnection, which must be set before such commands arrive. Each handler returns an int
 * code to the parser.
 */
package unnamed;

public final class MsnCommandHandler extends ProtocolParser
{
    private final MsnSession session;
    private Connection connection;
    private final CommandBuilder commandBuilder;
    private final HotmailAddress hotmailSender;
    
    public MsnCommandHandler(final MsnSession session) {
        this.connection = null;
        this.commandBuilder = new CommandBuilder();
        this.hotmailSender = new HotmailAddress();
        this.session = session;
    }
    
    public final void setConnection(final Connection connection) {
        this.connection = connection;
    }
    
    /**
     * The fourth field gives the payload byte count, which takeBytes pulls from the input after
     * the line; a negative count or missing payload ends handling without a notification. For 'MSG
     * Hotmail Hotmail 120', 120 bytes are read and reported against the hotmailSender entry
     * instead of a contact lookup.
     */
    protected final int handleMsg(final String line) {
        final String[] array;
        if ((array = MessageParser.split(line, ' ')).length < 4) {
            return 27;
        }
        final int length = Integer.parseInt(array[3]);
        if (length < 0) {
            return 27;
        }
        final String sender = array[1];
        final byte[] payload = this.takeBytes(length);
        if (payload == null) {
            return 27;
        }
        String text = null;
        try {
            // If UTF-8 decoding fails, the stack trace is printed and the session is still
            // notified, with text left null.
            text = new String(payload, "UTF-8");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if (sender.endsWith("Hotmail")) {
            this.session.notifyContactNick(this.hotmailSender, text);
        }
        else {
            this.session.notifyContactNick(this.session.getEntry(sender), text);
        }
        return 27;
    }
    
    protected final int handleLsg(final String line) {
        final String[] array;
        if ((array = MessageParser.split(line, ' ')).length != 3) {
            return 26;
        }
        // The third field is the group id and the second its encoded name, which is decoded before
        // the group is registered.
        this.session.registerGroup(new Invitation(array[2], MessageParser.decode(array[1])));
        return 26;
    }
    
    protected final int handleOut(final String line) {
        if (this.session.statusListener != null) {
            this.session.statusListener.onDisconnect();
        }
        return 24;
    }
    
    /**
     * Takes exactly six fields: the N= email, the F= encoded friendly name, a C= field, a numeric
     * list mask and the group. It returns -1 instead of 25 when the email field lacks N=, and it
     * uses an empty friendly name when F= is absent.
     */
    protected final int handleLst(final String line) {
        final String[] array;
        if ((array = MessageParser.split(line, ' ')).length != 6) {
            return 25;
        }
        final int index = array[1].indexOf("N=");
        if (index == -1) {
            return -1;
        }
        final String email = array[1].substring(index + 2);
        final int index2 = array[2].indexOf("F=");
        String friendlyName = "";
        if (index2 != -1) {
            friendlyName = MessageParser.decode(array[2].substring(index2 + 2));
        }
        final int index3 = array[3].indexOf("C=");
        if (index3 != -1) {
            array[3].substring(index3 + 2);
        }
        try {
            // List masks 2, 3 and 9 make the client answer with an ADC command that adds the email
            // to the AL list; an unparsable mask or a send error is caught and the contact is
            // still registered.
            switch (Short.parseShort(array[4])) {
                case 2:
                case 3:
                case 9: {
                    this.commandBuilder.reset();
                    this.commandBuilder.setCommand("ADC");
                    this.commandBuilder.addArg("AL N=" + email);
                    this.connection.send(this.commandBuilder.toString());
                    break;
                }
            }
        }
        catch (Exception ex) {}
        this.session.getGroup(array[5]);
        final Tile contact = new Tile(email, friendlyName);
        this.session.register(contact);
        // A new contact starts with status -1, the same value handleFln reports for a contact
        // going offline.
        this.session.notifyContactStatus(contact, -1);
        return 25;
    }
    
    protected final int handleIln(final String line) {
        final String[] array = MessageParser.splitWords(line);
        if (array.length > 5) {
            final String code;
            int status;
            // Maps the presence code to a status number: BSY 2, IDL 3, BRB 4, AWY 5, PHN 6, LUN 7,
            // and any other code, NLN included, 1. MsnSession.onEvent maps these numbers back when
            // it sends CHG.
            if ((code = array[2]).compareTo("BSY") == 0) {
                status = 2;
            }
            else if (code.compareTo("IDL") == 0) {
                status = 3;
            }
            else if (code.compareTo("BRB") == 0) {
                status = 4;
            }
            else if (code.compareTo("AWY") == 0) {
                status = 5;
            }
            else if (code.compareTo("PHN") == 0) {
                status = 6;
            }
            else if (code.compareTo("LUN") == 0) {
                status = 7;
            }
            else {
                status = 1;
            }
            // Only contacts already registered are updated; the stored nickname is replaced when
            // it differs from the decoded one, before listeners hear the new status.
            final Tile contact = this.session.getEntry(array[3]);
            final String nickname = MessageParser.decode(array[4]);
            if (contact != null) {
                if (contact.getNickname().compareTo(nickname) != 0) {
                    contact.setNickname(nickname);
                }
                this.session.notifyContactStatus(contact, status);
            }
        }
        return 19;
    }
    
    protected final int handleFln(final String line) {
        final String[] array;
        if ((array = MessageParser.splitWords(line)).length != 2) {
            return 14;
        }
        final Tile contact;
        // An FLN line for an email that is not registered is ignored.
        if ((contact = this.session.getEntry(array[1])) != null) {
            this.session.notifyContactStatus(contact, -1);
        }
        return 14;
    }
    
    protected final int handleNln(final String line) {
        final String[] array = MessageParser.splitWords(line);
        if (array.length > 4) {
            final String code;
            int status;
            // Same mapping as handleIln, but NLN lines carry the code in the second field instead
            // of the third, with the email and nickname one field earlier.
            if ((code = array[1]).compareTo("BSY") == 0) {
                status = 2;
            }
            else if (code.compareTo("IDL") == 0) {
                status = 3;
            }
            else if (code.compareTo("BRB") == 0) {
                status = 4;
            }
            else if (code.compareTo("AWY") == 0) {
                status = 5;
            }
            else if (code.compareTo("PHN") == 0) {
                status = 6;
            }
            else if (code.compareTo("LUN") == 0) {
                status = 7;
            }
            else {
                status = 1;
            }
            final Tile contact = this.session.getEntry(array[2]);
            final String nickname = MessageParser.decode(array[3]);
            if (contact != null) {
                if (contact.getNickname().compareTo(nickname) != 0) {
                    contact.setNickname(nickname);
                }
                this.session.notifyContactStatus(contact, status);
            }
        }
        return 20;
    }
    
    protected final int handleChl(final String line) {
        final String[] words = MessageParser.splitWords(line);
        // Appends a fixed key string to the challenge in the third field, then hashes the bytes
        // and encodes the digest, which becomes the QRY payload after a product id and a length
        // line.
        final String digest = new String(Encryptor.encode(new Encryptor().hash((words[2] + "PRODUCT_KEY_PLACEHOLDER").getBytes())));
        this.commandBuilder.reset();
        this.commandBuilder.setCommand("QRY");
        this.commandBuilder.addArg("PRODUCT_ID_PLACEHOLDER");
        this.commandBuilder.addArg("32\r\n" + digest);
        String command;
        if (this.connection != null) {
            // The last two characters of the built command are cut off before sending, so nothing
            // from the builder follows the digest; without a connection the reply is skipped, but
            // the base parser still handles the line.
            command = (command = this.commandBuilder.toString()).substring(0, command.length() - 2);
            this.connection.send(command);
        }
        return super.handleChl(line);
    }
    
    protected final int handleXfr(final String line) {
        final String[] array;
        if ((array = MessageParser.splitWords(line)).length == 6) {
            final String key = array[1];
            final String address = array[3];
            final String cookie = array[5];
            // The fourth field holds host:port; only the host is kept and the switchboard is
            // reached on port 1863. For 'h:1863' the host is 'h'.
            final String host = address.substring(0, address.indexOf(":"));
            final ChatConnection switchboard;
            // The second field must match the key under which createSwitchboard stored the pending
            // ChatConnection; replies that match nothing are dropped.
            if ((switchboard = this.session.getSwitchboard(key)) != null) {
                switchboard.connectToCall(host, 1863, cookie);
                switchboard.state = 2;
            }
        }
        return 18;
    }
    
    protected final int handleRng(final String line) {
        final String[] array;
        if ((array = MessageParser.splitWords(line)).length == 7) {
            final String sessionId = array[1];
            // An incoming chat invitation: the session id, the host from host:port, the cookie and
            // the caller email are taken from fixed positions, and invitations from callers not in
            // the contact list are ignored.
            final String host = array[2].substring(0, array[2].indexOf(":"));
            final String cookie = array[4];
            final String caller = array[5];
            final Tile contact;
            if ((contact = this.session.getEntry(caller)) != null) {
                final ChatConnection switchboard;
                (switchboard = new ChatConnection(this.session)).setCurrentUser(contact);
                // The switchboard is registered under the session id before it connects, and the
                // listener hears of it only after connectSwitchboard returns.
                this.session.registerSwitchboard(sessionId, switchboard);
                switchboard.connectSwitchboard(sessionId, host, 1863, cookie);
                if (this.session.listener != null) {
                    this.session.listener.onSwitchboard(switchboard);
                }
            }
        }
        return 23;
    }
}
