package unnamed;

import java.io.*;
import java.util.*;
import com.drameria.windows.practices.*;

public class Skin extends ScrollBarPainter {
	public Skin() {
	}
	public void setComboBoxImage(Image p0) {
		throw new RuntimeException("not written yet");
	}
	public void setCheckBoxImages(Image p0, Image p1) {
		throw new RuntimeException("not written yet");
	}
	public void setRadioImages(Image p0, Image p1) {
		throw new RuntimeException("not written yet");
	}
	public void setTreeToggleImages(Image p0, Image p1, Image p2) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, LabelItem p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, MenuItem p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, GaugeItem p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, Item p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Image p0, TreeCell p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, RadioButtonItem p1) {
		throw new RuntimeException("not written yet");
	}
	public void paint(Graphics p0, DateItem p1) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(LabelItem p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(MenuItem p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(Item p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(Pane p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(RadioButtonItem p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(DateItem p0) {
		throw new RuntimeException("not written yet");
	}
	public Size measure(GaugeItem p0) {
		throw new RuntimeException("not written yet");
	}
	public Component createComponent(TabbedPanel p0, String p1, Image p2, boolean p3, boolean p4, ThemeStyle p5, ThemeStyle p6, int p7, int p8, Size p9, Size p10) {
		throw new RuntimeException("not written yet");
	}
	public void paintTab(TabbedPanel p0, Graphics p1, Rect p2, Size p3, int p4, int p5, Size p6, int p7, int p8) {
		throw new RuntimeException("not written yet");
	}
}
