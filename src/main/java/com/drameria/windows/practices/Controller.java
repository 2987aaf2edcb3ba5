package com.drameria.windows.practices;

import com.drameria.windows.practices.*;

public class Controller {
	public Controller(WorkItem p0) {
	}
	public void start() {
		throw new RuntimeException("not written yet");
	}
	public void pause() {
		throw new RuntimeException("not written yet");
	}
	public void terminate() {
		throw new RuntimeException("not written yet");
	}
}
