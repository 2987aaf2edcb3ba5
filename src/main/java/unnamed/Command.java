package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Command {
	public Command(String p0) {
	}
	public void perform(Status p0) {
		throw new RuntimeException("not written yet");
	}
}
