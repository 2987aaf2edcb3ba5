package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class ThemeStyle {
	public int getFillColor() {
		throw new RuntimeException("not written yet");
	}
	public Image getBorderImage() {
		throw new RuntimeException("not written yet");
	}
	public int getBorderColor() {
		throw new RuntimeException("not written yet");
	}
	public int getColor() {
		throw new RuntimeException("not written yet");
	}
	public int getMargin(int p0) {
		throw new RuntimeException("not written yet");
	}
	public int getPadding(int p0) {
		throw new RuntimeException("not written yet");
	}
	public Image getImage() {
		throw new RuntimeException("not written yet");
	}
	public boolean isStretched() {
		throw new RuntimeException("not written yet");
	}
	public int getBackgroundColor() {
		throw new RuntimeException("not written yet");
	}
	public int getFocusColor() {
		throw new RuntimeException("not written yet");
	}
	public int getHighlightColor() {
		throw new RuntimeException("not written yet");
	}
	public int getSecondaryColor() {
		throw new RuntimeException("not written yet");
	}
	public Painter getPainter() {
		throw new RuntimeException("not written yet");
	}
	public Border getBorder() {
		throw new RuntimeException("not written yet");
	}
	public void addComponent(Component p0) {
		throw new RuntimeException("not written yet");
	}
	public void removeComponent(Component p0) {
		throw new RuntimeException("not written yet");
	}
	public void setCallback(Callback p0) {
		throw new RuntimeException("not written yet");
	}
	public boolean isMutable() {
		throw new RuntimeException("not written yet");
	}
	public void apply(ThemeStyle p0) {
		throw new RuntimeException("not written yet");
	}
	public void setListener(ContentListener p0) {
		throw new RuntimeException("not written yet");
	}
	public void setPadding(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void setMargins(int p0, int p1, int p2, int p3) {
		throw new RuntimeException("not written yet");
	}
	public void setBorder(Border p0) {
		throw new RuntimeException("not written yet");
	}
	public Font getFont() {
		throw new RuntimeException("not written yet");
	}
	public void setFont(Font p0, boolean p1) {
		throw new RuntimeException("not written yet");
	}
	public void scrollTo(int p0, boolean p1) {
		throw new RuntimeException("not written yet");
	}
	public void setBackgroundImage(Image p0, boolean p1) {
		throw new RuntimeException("not written yet");
	}
	public void setAlignment(int p0, boolean p1) {
		throw new RuntimeException("not written yet");
	}
}
