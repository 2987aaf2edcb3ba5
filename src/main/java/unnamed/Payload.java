package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Payload {
	public int value;
	public Payload() {
	}
}
