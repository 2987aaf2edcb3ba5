package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public interface TreeListener extends StatusListener {
}
