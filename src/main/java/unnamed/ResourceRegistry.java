package unnamed;

import java.util.Hashtable;

public abstract class ResourceRegistry {

	private Hashtable entries;
	private Hashtable attachments;
	protected ConnectionListener primaryStyle = null;
	protected ConnectionListener secondaryStyle = null;

	protected ResourceRegistry() {
		super();
		entries = new Hashtable();
		attachments = new Hashtable();
	}

	public final void register(Tile entry) {
		synchronized (entries) {
			// The first entry registered under an id wins; later ones with the same id are
			// ignored. Hashtable rejects a null id.
			if (!entries.containsKey(entry.getId())) {
				entries.put(entry.getId(), entry);
			}
		}
	}

	public final Tile getEntry(String id) {
		synchronized (entries) {
			// An unknown id returns null instead of throwing.
			if (entries.containsKey(id)) {
				return (Tile) entries.get(id);
			} else {
				return null;
			}
		}
	}

	public final Invitation getAttachment(String id) {
		synchronized (attachments) {
			if (attachments.containsKey(id)) {
				return (Invitation) attachments.get(id);
			} else {
				return null;
			}
		}
	}

	public final void registerAttachment(Invitation attachment) {
		synchronized (attachments) {
			// As with tiles, duplicates by id are dropped and the first attachment stays.
			if (!attachments.containsKey(attachment.getId())) {
				attachments.put(attachment.getId(), attachment);
			}
		}
	}

	public void onEvent(int event) {
	}

	public final void setPrimaryStyle(ConnectionListener style) {
		primaryStyle = style;
	}

	public final void setSecondaryStyle(ConnectionListener style) {
		secondaryStyle = style;
	}

}
