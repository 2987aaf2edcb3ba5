package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Graphics {
	public int getColor() {
		throw new RuntimeException("not written yet");
	}
	public void setColor(int p0) {
		throw new RuntimeException("not written yet");
	}
	public void drawImageRect(int p0, int p1, int p2, int p3, Image p4) {
		throw new RuntimeException("not written yet");
	}
	public void fillRect(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void fillRect(int p0, int p1, int p2, int p3, int p4) {
		throw new RuntimeException("not written yet");
	}
	public void drawRect(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void drawLine(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void drawImage(Image p0, int p1, int p2) {
		throw new RuntimeException("not written yet");
	}
	public void fillRoundRect(int p0, int p1, int p2, int p3, int p4, int p5) {
		throw new RuntimeException("not written yet");
	}
	public int getClipX() {
		throw new RuntimeException("not written yet");
	}
	public int getClipY() {
		throw new RuntimeException("not written yet");
	}
	public int getClipWidth() {
		throw new RuntimeException("not written yet");
	}
	public int getClipHeight() {
		throw new RuntimeException("not written yet");
	}
	public void clipRect(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void setClip(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void translate(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public int getTranslateX() {
		throw new RuntimeException("not written yet");
	}
	public int getTranslateY() {
		throw new RuntimeException("not written yet");
	}
	public void drawRgb(int[] p0, int p1, int p2, int p3, int p4, int p5, int p6, boolean p7) {
		throw new RuntimeException("not written yet");
	}
}
