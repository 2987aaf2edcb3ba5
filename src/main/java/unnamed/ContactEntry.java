/*
 * Account kept for a contact, with a nickname added; the email-only constructor passes empty
 * strings for the other two account values.
 */
package unnamed;

public final class ContactEntry extends Account {
   private String nickname;

   public ContactEntry() {
   }

   public ContactEntry(String email) {
      super(email, "", "");
   }

   public final void setNickname(String nickname) {
      this.nickname = nickname;
   }

   public final String getNickname() {
      return this.nickname;
   }
}
