package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Image {
	public Image(Image p0) {
	}
	public static Image loadImage(InputStream p0) {
		throw new RuntimeException("not written yet");
	}
	public static Image decode(byte[] p0, int p1, int p2) {
		throw new RuntimeException("not written yet");
	}
	public static Image create(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public static Image createRGBImage(int[] p0, int p1, int p2) {
		throw new RuntimeException("not written yet");
	}
	public Image getSubImage(int p0, int p1, int p2, int p3, boolean p4) {
		throw new RuntimeException("not written yet");
	}
	public Image getFrame(int p0) {
		throw new RuntimeException("not written yet");
	}
	public Image getFrame(byte p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public int getWidth() {
		throw new RuntimeException("not written yet");
	}
	public int getHeight() {
		throw new RuntimeException("not written yet");
	}
	public Image getScaled(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public void resize(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public boolean isOpaque() {
		throw new RuntimeException("not written yet");
	}
	protected void draw(Graphics p0, int p1, int p2) {
		throw new RuntimeException("not written yet");
	}
	protected void getRGB(int[] p0, int p1, int p2, int p3, int p4, int p5, int p6) {
		throw new RuntimeException("not written yet");
	}
	public Image scale(int p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public Image getRegion(int p0, int p1, int p2, int p3, boolean p4) {
		throw new RuntimeException("not written yet");
	}
	public Image recolor(byte p0, int p1) {
		throw new RuntimeException("not written yet");
	}
	public int[] getPixels() {
		throw new RuntimeException("not written yet");
	}
	public boolean isActive() {
		throw new RuntimeException("not written yet");
	}
	public Image prepareFor(Size p0) {
		throw new RuntimeException("not written yet");
	}
	public void finishResize(Size p0, Image p1) {
		throw new RuntimeException("not written yet");
	}
}
