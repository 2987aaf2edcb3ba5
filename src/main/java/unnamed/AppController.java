package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public abstract class AppController extends ScreenContext {
}
