/*
 * Starts FileUploadFrame through its main with command-line paths, finds the shown dialog, reads
 * its private Swing fields by reflection and works them on the event thread. One service on port
 * 9301 serves the whole class and writes uploads into a temporary store folder. ExitTrap turns
 * each System.exit into a recorded status and a thrown Error. Every test starts with freshly
 * written samples, an empty store and a cleared status, and ends with all windows disposed.
 */
package com.jalretra.tos.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.jetty.Server;

import server.FileUploadServer;

/**
 * Drives the dialog as FileUploadFrame.main builds it, against the stand-in service on the port
 * that upload.properties names.
 */
public class FileUploadFrameTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File store;
	private static Server server;

	@BeforeClass
	public static void startService() throws Exception {
		store = tmp.newFolder("store");
		server = FileUploadServer.start(store, 9301);
		// Installed after the server starts; ExitTrap grants every permission and only turns exits
		// into Exited.
		System.setSecurityManager(new ExitTrap());
	}

	@AfterClass
	public static void stopService() throws Exception {
		System.setSecurityManager(null);
		server.stop();
	}

	private File dcm;
	private File stif;
	private File lateDcm;

	@Before
	public void writeFilesAndEmptyStore() throws Exception {
		// Each sample names vessel MYVESSEL and voyage 123, which the upload tests type to get a
		// match; the STIF sample is tab-separated under its VSLSTOW line.
		dcm = write("ABC123.csv", "Vessel,Voyage\n\"MYVESSEL\",123\n");
		stif = write("ABC123.txt", "STIF\nVSLSTOW\tVOYAGE\nX\tMYVESSEL\t123\n");
		lateDcm = write("ABC123lt.txt", "Vessel,Voyage\n\"MYVESSEL\",123\n");
		// Emptied so assertStored and the zero count in the refusal test see only this test's
		// uploads; the folder made there is empty, so it is deleted too.
		for (File stored : store.listFiles()) {
			stored.delete();
		}
		ExitTrap.status = null;
	}

	@After
	public void closeWindows() throws Exception {
		// Disposed on the event thread; a dialog or error box left showing would be found by open
		// or upload in the next test.
		EventQueue.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	public void startShowsFileTypeAndGroupingCentred() throws Exception {
		// Each case is a file name, the type it should select and whether group coding is enabled:
		// .csv gives DCM with group coding off, .txt gives STIF, and a name ending lt.txt gives
		// Late DCM.
		String[][] cases = { { "ABC123.csv", "DCM", "false" }, { "ABC123.txt", "STIF", "true" },
				{ "ABC123lt.txt", "Late DCM", "true" } };
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		for (String[] c : cases) {
			// A path with a space, split by the shell into two arguments.
			FileUploadFrame dialog = open(tmp.getRoot() + "/my", c[0]);
			assertEquals(tmp.getRoot() + "/my " + c[0], this.<JTextField> field(dialog, "FileField").getText());
			assertEquals(c[1], this.<JComboBox> field(dialog, "fileTypeField").getSelectedItem());
			assertEquals(Boolean.valueOf(c[2]), this.<JComboBox> field(dialog, "groupCodeField").isEnabled());
			assertEquals("DCM/STIF File Upload (local)", this.<JLabel> field(dialog, "titleLabel").getText());
			// Xvfb has no window manager and may report a shown dialog at 0,0 at random, so the
			// location is read in the same event as center() sets it.
			Point[] location = new Point[1];
			EventQueue.invokeAndWait(() -> {
				dialog.center();
				location[0] = dialog.getLocation();
			});
			// With a 1280-wide screen and a 400-wide dialog the expected x is 440; max keeps it at
			// 0 for a dialog wider than the screen, and the delta of 1 allows for rounding.
			assertEquals(Math.max(0, (screen.width - dialog.getWidth()) / 2), location[0].x, 1);
			assertEquals(Math.max(0, (screen.height - dialog.getHeight()) / 2), location[0].y, 1);
			// The previous dialog must go, since open returns the first showing FileUploadFrame it
			// finds.
			closeWindows();
		}

		FileUploadFrame dialog = open("ABC123.csv");
		try {
			// Closing the window must exit with status 0; ExitTrap's Exited is thrown inside the
			// event and reaches this thread wrapped in InvocationTargetException.
			EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof ExitTrap.Exited);
		}
		assertEquals(Integer.valueOf(0), ExitTrap.status);
	}

	@Test
	public void choosingDcmDisablesGroupCoding() throws Exception {
		FileUploadFrame dialog = open("ABC123.csv");
		JComboBox type = field(dialog, "fileTypeField");
		JComboBox group = field(dialog, "groupCodeField");
		// Enabled for every choice but DCM, so the order STIF, DCM, Late DCM sees it switch on,
		// off and on again.
		for (String choice : new String[] { "STIF", "DCM", "Late DCM" }) {
			EventQueue.invokeAndWait(() -> type.setSelectedItem(choice));
			assertEquals(!choice.equals("DCM"), group.isEnabled());
		}
	}

	@Test
	public void droppingAFileOnATextFieldSelectsIt() throws Exception {
		FileUploadFrame dialog = open("ABC123.csv");
		File dropped = tmp.newFile("XYZ456.txt");
		JTextField vessel = field(dialog, "vesselTextField");
		// FileDrop puts its target on each component inside the dialog, so the text field's own
		// target reaches the dialog's listener.
		DropTarget target = vessel.getDropTarget();
		Transferable files = new Transferable() {

			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return Arrays.asList(dropped);
			}
		};
		// The event is subclassed to hand back the file list and to make acceptDrop and
		// dropComplete do nothing, so drop runs without a real drag session.
		DropTargetDropEvent drop = new DropTargetDropEvent(target.getDropTargetContext(), new Point(1, 1),
				DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {

			public Transferable getTransferable() {
				return files;
			}

			public void acceptDrop(int dropAction) {
			}

			public void dropComplete(boolean success) {
			}
		};
		EventQueue.invokeAndWait(() -> target.drop(drop));

		assertEquals(dropped.getAbsolutePath(), this.<JTextField> field(dialog, "FileField").getText());
		assertEquals("STIF", this.<JComboBox> field(dialog, "fileTypeField").getSelectedItem());
		assertTrue(this.<JComboBox> field(dialog, "groupCodeField").isEnabled());
	}

	@Test
	public void uploadsSendTheFileUnderTheUploadName() throws Exception {
		assertEquals("exit 0", upload(dcm, "MYVESSEL", "123", 0, false));
		assertStored("ABC123.TUE.csv", dcm);
		// The second DCM upload, with vessel abc, is stored under the same name and replaces the
		// first.
		assertEquals("exit 0", upload(dcm, "abc", "123", 0, false));
		assertStored("ABC123.TUE.csv", dcm);
		// Only this upload goes by Enter in Voyage #, and it needs a group index other than 0.
		assertEquals("exit 0", upload(stif, "MYVESSEL", "123", 2, true));
		assertStored("ABC123.SAT.txt", stif);
		assertEquals("exit 0", upload(lateDcm, "MYVESSEL", "123", 0, false));
		assertStored("ABC123.lt.txt", lateDcm);
	}

	@Test
	public void refusalsShowTheirMessageAndStoreNothing() throws Exception {
		// None of these refusals stores anything: a missing file is reported before its extension,
		// index 0 counts as no group for STIF, and index 1 gets past the group check to the vessel
		// check.
		assertEquals("File \"ABC999.csv\" does not exist!", upload(new File(tmp.getRoot(), "ABC999.csv"), "abc", "999", 0, false));
		assertEquals("Invalid file extension!", upload(new File(tmp.getRoot(), "ABC123.doc"), "abc", "123", 0, false));
		assertEquals("Select a group coding!", upload(stif, "MYVESSEL", "123", 0, false));
		assertEquals("Vessel and Voyage does not match DCM file", upload(dcm, "OTHER", "123", 0, false));
		assertEquals("Vessel and Voyage does not match DCM file", upload(dcm, "MYVESSEL", "124", 0, false));
		assertEquals("Vessel and Voyage does not match STIF file", upload(stif, "OTHER", "123", 1, false));
		assertEquals("Vessel and Voyage does not match Late DCM file", upload(lateDcm, "OTHER", "123", 0, false));
		assertEquals(0, store.list().length);

		// A folder standing under the upload name makes the service answer false.
		new File(store, "ABC123.TUE.csv").mkdir();
		assertEquals("Upload failed, contact support.", upload(dcm, "MYVESSEL", "123", 0, false));
		assertTrue(new File(store, "ABC123.TUE.csv").isDirectory());

		// With Jetty stopped the call itself fails, which gives a different message from a false
		// answer; finally restarts the server for the other tests.
		server.stop();
		try {
			assertEquals("Could not upload file", upload(lateDcm, "MYVESSEL", "123", 0, false));
		} finally {
			server.start();
		}
		assertFalse(new File(store, "ABC123.lt.txt").exists());
	}

	private static FileUploadFrame open(String... args) throws Exception {
		FileUploadFrame.main(args);
		// main can return before the dialog shows, so this polls up to 100 times at 100 ms, about
		// 10 s.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof FileUploadFrame && window.isShowing()) {
					return (FileUploadFrame) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the dialog did not open");
	}

	@SuppressWarnings("unchecked")
	private <T> T field(FileUploadFrame dialog, String name) throws Exception {
		Field field = FileUploadFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(dialog);
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	private static void assertStored(String name, File sent) throws Exception {
		assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(store, name).toPath()));
	}

	/**
	 * Fills the dialog and uploads by the button, or by Enter in Voyage #. Returns "exit N" when
	 * the program exits, else the message of the error box, which it closes.
	 */
	private String upload(File file, String vessel, String voyage, int group, boolean enter) throws Exception {
		closeWindows();
		ExitTrap.status = null;
		FileUploadFrame dialog = open(file.getPath());
		JTextField voyageField = field(dialog, "voyageTextField");
		JButton button = field(dialog, "uploadButton");
		JTextField vesselField = field(dialog, "vesselTextField");
		JComboBox groupField = field(dialog, "groupCodeField");
		// invokeLater leaves this thread free to poll while the click runs; Exited is caught
		// inside, so an exit does not throw out of the event.
		EventQueue.invokeLater(() -> {
			vesselField.setText(vessel);
			voyageField.setText(voyage);
			groupField.setSelectedIndex(group);
			try {
				if (enter) {
					voyageField.dispatchEvent(new KeyEvent(voyageField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
				} else {
					button.doClick();
				}
			} catch (ExitTrap.Exited e) {
			}
		});
		// Polls up to 300 times at 100 ms, about 30 s, checking the exit status before looking for
		// an error box.
		for (int i = 0; i < 300; i++) {
			if (ExitTrap.status != null) {
				return "exit " + ExitTrap.status;
			}
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog
						&& "File Upload Error".equals(((JDialog) window).getTitle())) {
					// The error box's JOptionPane is the first component of its content pane; its
					// message is still readable after the window is disposed.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					EventQueue.invokeAndWait(() -> window.dispose());
					return (String) pane.getMessage();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no exit and no error box");
	}
}
