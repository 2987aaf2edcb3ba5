package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class LoginContext extends ScreenContext {
	public boolean autoLogin;
	public boolean rememberPassword;
	public boolean rememberMe;
	public String account;
	public String password;
	public void postEvent(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void submit(int p0) {
		throw new RuntimeException("not written yet");
	}
}
