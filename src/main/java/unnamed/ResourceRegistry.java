/*
 * Keeps two tables keyed by id, one of Tile entries and one of Invitation groups. Each table is
 * locked on its own, so registering and looking up can run from several threads. Registering keeps
 * the first object stored under an id and ignores later ones, and lookups return null for ids not
 * present. It also holds two listener slots that subclasses can read.
 */
package unnamed;

import java.util.Hashtable;

public abstract class ResourceRegistry {

	private Hashtable entries;
	private Hashtable groups;
	protected ConnectionListener contactStatusListener = null;
	protected ConnectionListener contactNickListener = null;

	protected ResourceRegistry() {
		super();
		entries = new Hashtable();
		groups = new Hashtable();
	}

	/**
	 * A null entry throws when getId is called, before anything is stored.
	 */
	public final void register(Tile entry) {
		synchronized (entries) {
			if (!entries.containsKey(entry.getId())) {
				entries.put(entry.getId(), entry);
			}
		}
	}

	public final Tile getEntry(String id) {
		synchronized (entries) {
			if (entries.containsKey(id)) {
				return (Tile) entries.get(id);
			} else {
				return null;
			}
		}
	}

	public final Invitation getGroup(String id) {
		synchronized (groups) {
			if (groups.containsKey(id)) {
				return (Invitation) groups.get(id);
			} else {
				return null;
			}
		}
	}

	public final void registerGroup(Invitation group) {
		synchronized (groups) {
			// As with tiles, duplicates by id are dropped and the first group stays.
			if (!groups.containsKey(group.getId())) {
				groups.put(group.getId(), group);
			}
		}
	}

	public void onEvent(int event) {
	}

	public final void setContactStatusListener(ConnectionListener listener) {
		contactStatusListener = listener;
	}

	public final void setContactNickListener(ConnectionListener listener) {
		contactNickListener = listener;
	}

}
