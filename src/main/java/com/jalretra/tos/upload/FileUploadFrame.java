/*
 * Runs a modal Swing dialog that checks a DCM, late DCM or STIF file against a vessel name and
 * voyage typed by the user, then uploads it through a web service client. main joins the
 * command-line arguments into a starting path, and the constructor uses that path to preselect the
 * file type; a dropped file replaces it. Upload, or Enter in the voyage field, runs execute.
 * execute validates the file, reads the header that the selected type calls for, and rewrites the
 * submitted name from the file name's first six characters. Static fields carry the service
 * address and environment from upload.properties, and the current file, between these steps.
 */
package com.jalretra.tos.upload;

import com.jalretra.tos.upload.service.FileUploadClient;
import com.jalretra.tos.upload.service.FileUploadPortType;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.iharder.dnd.FileDrop;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class FileUploadFrame extends JDialog {

	/**
	 * Path of the file to upload, as typed, passed on the command line or dropped; execute reads
	 * it fresh on each attempt.
	 */
	private JTextField FileField;
	private JComboBox fileTypeField;
	private JComboBox groupCodeField;
	private JButton uploadButton;
	private JLabel vesselLabel;
	private JLabel voyageLabel;
	private JLabel fileTypeLabel;
	private JLabel fileLabel;
	private JLabel groupCodeLabel;
	private JLabel titleLabel;
	private JTextField vesselTextField;
	private JTextField voyageTextField;
	/**
	 * Name sent to the server. execute starts it as the local file name, and the vessel checks
	 * then replace it with a name built from the file name's first six characters.
	 */
	private static String fileSubmit;
	/**
	 * Command-line path that main builds; the constructor reads it, so main must set it before the
	 * dialog is created.
	 */
	private static String fileEntry;
	/**
	 * File chosen by the latest execute call; the header readers and vessel checks read it instead
	 * of taking a parameter.
	 */
	private static File file;
	private static String serviceUrl;
	private static String env;

	static {
		// Runs once when the class loads. If upload.properties is absent or unreadable, the
		// exception is printed, and serviceUrl and env stay null.
		try {
			URL url = FileUploadFrame.class.getClassLoader().getResource(
					"upload.properties");
			System.out.println(url);
			Properties p = new Properties();
			InputStream stream = url.openStream();
			p.load(stream);
			stream.close();
			serviceUrl = p.getProperty("url");
			env = p.getProperty("env");
			System.out.println(p.getProperty("env"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates new form FileUploadFrame
	 */
	public FileUploadFrame(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// "lt.txt" is tested before ".txt" because a late DCM name also ends in ".txt". For
		// example, "ABC123lt.txt" selects index 2 (Late DCM) and "ABC123.txt" selects index 1
		// (STIF). Any other path, including the empty one built from no arguments, keeps DCM
		// selected with group coding disabled.
		if (fileEntry.toLowerCase().endsWith(LATEDCM_EXT)) {
			fileTypeField.setSelectedIndex(2);
		} else if (fileEntry.toLowerCase().endsWith(STIF_EXT)) {
			fileTypeField.setSelectedIndex(1);
		} else {
			groupCodeField.setEnabled(false);
		}
		FileField.setText(fileEntry);

		// Must follow initComponents, because center reads the size that pack sets there.
		center(); // center frame

		//Drop files on the dialog to select them.
		registerDrop();
	}

	/*
	 * Center frame.
	 */
	public void center() {

		Dimension d = null;
		Point p = null;

		d = Toolkit.getDefaultToolkit().getScreenSize();
		p = new Point();
		double centreX, centreY;
		// p is still (0,0), so these values are the screen's midpoint.
		centreX = p.getX() + d.getWidth() / 2;
		centreY = p.getY() + d.getHeight() / 2;
		// Reuses d to hold the dialog's size. On a 1920x1080 screen a 600x200 dialog lands at
		// (660, 440).
		this.getSize(d);
		p.setLocation(centreX - d.getWidth() / 2, centreY - d.getHeight() / 2);
		// A dialog larger than the screen would get a negative origin, so each axis is clamped to
		// 0 to keep the top-left corner visible.
		if (p.getX() < 0) {
			p.setLocation(0, p.getY());
		}
		if (p.getY() < 0) {
			p.setLocation(p.getX(), 0);
		}
		this.setLocation(p);

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		this.vesselLabel = new JLabel();
		this.vesselTextField = new JTextField();
		this.voyageLabel = new JLabel();
		this.voyageTextField = new JTextField();
		this.fileTypeField = new JComboBox();
		this.titleLabel = new JLabel();
		this.fileTypeLabel = new JLabel();
		this.uploadButton = new JButton();
		this.fileLabel = new JLabel();
		this.FileField = new JTextField();
		this.groupCodeLabel = new JLabel();
		this.groupCodeField = new JComboBox();

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		this.vesselLabel.setText("Vessel Name");

		this.vesselTextField.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				vesselTextFieldActionPerformed(evt);
			}
		});

		this.voyageLabel.setText("Voyage #");

		this.voyageTextField.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				voyageTextFieldActionPerformed(evt);
			}
		});
		this.voyageTextField.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent evt) {
				voyageTextFieldKeyPressed(evt);
			}
		});

		// Item order matters: the constructor and registerDrop select by index (0 DCM, 1 STIF, 2
		// Late DCM), and execute compares the item text.
		this.fileTypeField.setModel(new DefaultComboBoxModel(new String[] {
				"DCM", "STIF", "Late DCM" }));
		this.fileTypeField.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				fileTypeFieldActionPerformed(evt);
			}
		});

		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// env comes from the static block; if it was never loaded, string concatenation shows
		// "(null)".
		this.titleLabel.setText("DCM/STIF File Upload (" + env + ")");

		this.fileTypeLabel.setText("DCM/STIF");

		this.uploadButton.setText("Upload");
		this.uploadButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				uploadButtonActionPerformed(evt);
			}
		});

		this.fileLabel.setText("File");

		this.groupCodeLabel.setText("Group Coding");

		// stifVesselInformation turns the selected item's first three letters, upper-cased, into
		// the group code in the STIF name, e.g. "Client Vessel" becomes "CLI". Index 0 is a prompt
		// that execute rejects for ".txt" files.
		this.groupCodeField.setModel(new DefaultComboBoxModel(new String[] {
				"Select a Group Coding", "Tues & Wed arrivals (to LAX/RCH/OAK)",
				"Sat arrivial (to SEA/OAK)", "Sun arrivial (to GUM/CHINA)",
				"Client Vessel" }));
		this.groupCodeField.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				groupCodeFieldActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								this.titleLabel,
								GroupLayout.DEFAULT_SIZE,
								549,
								Short.MAX_VALUE)
						.add(
								layout
										.createSequentialGroup()
										.add(19, 19, 19)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(this.vesselLabel)
														.add(this.fileTypeLabel)
														.add(this.fileLabel))
										.addPreferredGap(
												LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING,
																false)
														.add(
																layout
																		.createSequentialGroup()
																		.add(
																				layout
																						.createParallelGroup(GroupLayout.TRAILING,
																								false)
																						.add(
																								this.fileTypeField,
																								0,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.add(
																								this.vesselTextField,
																								GroupLayout.DEFAULT_SIZE,
																								105,
																								Short.MAX_VALUE))
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								layout
																										.createSequentialGroup()
																										.add(
																												48,
																												48,
																												48)
																										.add(
																												this.voyageLabel,
																												GroupLayout.PREFERRED_SIZE,
																												63,
																												GroupLayout.PREFERRED_SIZE))
																						.add(
																								GroupLayout.TRAILING,
																								layout
																										.createSequentialGroup()
																										.add(
																												46,
																												46,
																												46)
																										.add(
																												this.groupCodeLabel)))
																		.addPreferredGap(
																				LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING,
																								false)
																						.add(
																								this.groupCodeField,
																								0,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.add(
																								this.voyageTextField,
																								GroupLayout.DEFAULT_SIZE,
																								148,
																								Short.MAX_VALUE)))
														.add(
																this.FileField))
										.add(34, 34, 34))
						.add(
								GroupLayout.TRAILING,
								layout
										.createSequentialGroup()
										.addContainerGap(196, Short.MAX_VALUE)
										.add(
												this.uploadButton,
												GroupLayout.PREFERRED_SIZE,
												171,
												GroupLayout.PREFERRED_SIZE)
										.add(182, 182, 182)));
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								layout
										.createSequentialGroup()
										.add(
												this.titleLabel,
												GroupLayout.PREFERRED_SIZE,
												35,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(this.vesselLabel)
														.add(
																this.vesselTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(this.voyageLabel)
														.add(
																this.voyageTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(
																layout
																		.createParallelGroup(
																				GroupLayout.BASELINE)
																		.add(
																				this.fileTypeLabel)
																		.add(
																				this.fileTypeField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.add(this.groupCodeLabel)
														.add(
																this.groupCodeField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.add(16, 16, 16)
										.add(this.uploadButton)
										.addPreferredGap(
												LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(this.fileLabel)
														.add(
																this.FileField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.add(19, 19, 19)));

		// pack sizes the dialog to its preferred layout; center depends on this size.
		this.pack();
	}

	private void fileTypeFieldActionPerformed(ActionEvent evt) {
		String type = fileTypeField.getSelectedItem().toString();
		// Only DCM turns group coding off; STIF and Late DCM both enable it.
		if (type.equals("DCM")) {
			groupCodeField.setEnabled(false);
		} else {
			groupCodeField.setEnabled(true);
		}
	}

	private void groupCodeFieldActionPerformed(ActionEvent evt) {

	}

	private void voyageTextFieldKeyPressed(KeyEvent evt) {
		// Enter in the voyage field starts the same upload as the button.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			execute();
		}
	}

	private void uploadButtonActionPerformed(ActionEvent evt) {
		execute();
	}

	/**
	 * Checks run in order: existence, extension, group coding, then the header match for the
	 * selected type. Only after all of them pass is the file sent.
	 */
	private void execute() {
		System.out.println("Invoke ");
		String vessel = vesselTextField.getText();
		String voyage = voyageTextField.getText();
		String type = fileTypeField.getSelectedItem().toString();
		try {
			System.out.println("Set Cursor ");
			// The wait cursor is reset in the finally block, which also runs on the early returns
			// below.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			file = new File(FileField.getText());
			fileSubmit = file.getName();
			boolean error = false;
			String message = "";

			// A failure here does not stop the later checks. Each later failure overwrites
			// message, so only the last failing check is reported.
			if (!file.exists()) {
				error = true;
				message = "File \"" + fileSubmit + "\" does not exist!";
			}
			// The extension is tested on the local name. DCM (".csv") and late DCM ("lt.txt")
			// files pass without a group.
			if (fileSubmit.toLowerCase().endsWith(LATEDCM_EXT)
					|| fileSubmit.toLowerCase().endsWith(DCM_EXT)) {
				// DCM and late DCM files need no group coding
			} else if (fileSubmit.toLowerCase().endsWith(STIF_EXT)) {
				// A ".txt" file that is not late DCM needs a real group selection, not the index 0
				// prompt.
				if (groupCodeField.getSelectedIndex() == 0) {
					error = true;
					message = "Select a group coding!";
				}
			} else {
				error = true;
				message = "Invalid file extension!";
			}
			if (error) {
				JOptionPane.showMessageDialog(new JFrame(), message,
						"File Upload Error", JOptionPane.ERROR_MESSAGE);
				System.out
						.println("Usage: java com.jalretra.tos.upload.FileUpload file");
			} else {
				System.out.println("Check " + file.getAbsolutePath());

				// The header check is chosen by the combo text, not by the extension. Each check
				// also rewrites fileSubmit, and a mismatch shows an error and leaves the dialog
				// open.
				if (type.equals("DCM") && !dcmVesselInformation(getDcmHeader(), vessel, voyage)) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							"Vessel and Voyage does not match DCM file",
							"File Upload Error", JOptionPane.ERROR_MESSAGE);
					return;
				} else if (type.equals("STIF")
						&& !stifVesselInformation(getStifHeader(), vessel, voyage)) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							"Vessel and Voyage does not match STIF file",
							"File Upload Error", JOptionPane.ERROR_MESSAGE);
					return;
				} else if (type.equals("Late DCM")
						&& !lateDcmVesselInformation(getDcmHeader(), vessel, voyage)) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							"Vessel and Voyage does not match Late DCM file",
							"File Upload Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				System.out.println("URL " + file.getAbsolutePath());
				// serviceUrl as loaded by the static block; it is null if upload.properties could
				// not be read.
				String url = urlFromProp();
				FileUploadClient client = new FileUploadClient(url);
				System.out.println("Connect " + file.getAbsolutePath());
				FileUploadPortType service = client.getFileUploadHttpPort();
				System.out.println("Upload " + file.getAbsolutePath());
				// Sends the rewritten fileSubmit, not the local file name, together with the whole
				// file read into memory.
				boolean result = service.uploadFile(fileSubmit,
						getBytes(file), false);
				if (result) {
					// A successful upload ends the whole program, not just the dialog.
					System.exit(0);
				} else {
					// A false result keeps the dialog open so the user can retry.
					JOptionPane.showMessageDialog(new JFrame(),
							"Upload failed, contact support.",
							"File Upload Error", JOptionPane.ERROR_MESSAGE);

				}
			}
		} catch (Exception e) {
			// Any exception, whether from reading the file or from the service call, ends here
			// with a generic message.
			e.printStackTrace();
			JOptionPane.showMessageDialog(new JFrame(),
					"Could not upload file",
					"File Upload Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	private void voyageTextFieldActionPerformed(ActionEvent evt) {
	}

	private void vesselTextFieldActionPerformed(ActionEvent evt) {
	}

	public static void main(String args[]) {

		// Arguments are rejoined with single spaces, so a path split at a space is rebuilt. For
		// example, ["C:\My", "Files\ABC123.csv"] gives "C:\My Files\ABC123.csv", and no arguments
		// give an empty string.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < args.length; i++) {
			if (i != 0) {
				buf.append(" ");
			}
			buf.append(args[i]);
		}

		fileEntry = buf.toString();

		// The dialog is built and shown on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				FileUploadFrame dialog = new FileUploadFrame(new JFrame(), true);
				dialog.addWindowListener(new WindowAdapter() {

					// Closing the window exits the program even though the dialog itself only
					// disposes on close.
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});

	}

	private String getDcmHeader() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			// The first line is skipped and the second returned. A file with fewer than two lines
			// yields null, and the vessel check then returns false through its caught exception.
			reader.readLine(); // Junk
			return reader.readLine();
		} finally {
			reader.close();
		}
	}

	private String getStifHeader() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String text = null;
			while ((text = reader.readLine()) != null) {
				// Returns the line after the first line containing "VSLSTOW". It returns null if
				// no line contains it, or if that line is the last.
				if (text != null && text.contains("VSLSTOW")) {
					return reader.readLine();
				}
			}
			return null;
		} finally {
			reader.close();
		}
	}

	private String stripQuote(String value) {
		if (value.length() < 2) {
			return value;
		}
		// A value starting with a quote loses its first and last characters, whatever the last one
		// is: "\"SEA STAR\"" becomes SEA STAR. Values shorter than two characters come back
		// unchanged.
		if (value.startsWith("\"")) {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}

	private boolean dcmVesselInformation(String headerInfo, String vessel,
			String voyage) {
		boolean result = false;
		try {
			// The vessel name is the first comma-separated field of the header.
			String[] vesDetails = headerInfo.split(",");
			String vesselName = stripQuote(vesDetails[0]);
			//Vessel code and voyage come from the file name.
			String vesselCode = file.getName().substring(0, 3);
			String voyageNumber = file.getName().substring(3, 6);
			// The user's vessel may match either the header name or the file name's three-letter
			// code, ignoring case. The voyage must equal file name characters 3 to 5. For example,
			// "abc042x.csv" with vessel "ABC" and voyage "042" matches.
			if ((vesselName.equalsIgnoreCase(vessel) || vesselCode
					.equalsIgnoreCase(vessel))
					&& voyageNumber.equalsIgnoreCase(voyage)) {
				result = true;
			}
			// "abc042x.csv" is submitted as "abc042.TUE.csv". A file name shorter than six
			// characters or a null header throws before this line, so the method returns false and
			// fileSubmit keeps the local name.
			fileSubmit = vesselCode + voyageNumber + ".TUE" + DCM_EXT;
		} catch (Exception e) {
		}
		return result;
	}

	private boolean lateDcmVesselInformation(String headerInfo, String vessel,
			String voyage) {
		boolean result = false;
		try {
			String[] vesDetails = headerInfo.split(",");
			String vesselName = stripQuote(vesDetails[0]);
			//Vessel code and voyage come from the file name.
			String vesselCode = file.getName().substring(0, 3);
			String voyageNumber = file.getName().substring(3, 6);
			if ((vesselName.equalsIgnoreCase(vessel) || vesselCode
					.equalsIgnoreCase(vessel))
					&& voyageNumber.equalsIgnoreCase(voyage)) {
				result = true;
			}
			// Here "ABC123lt.txt" is submitted as "ABC123.lt.txt".
			fileSubmit = vesselCode + voyageNumber + "." + LATEDCM_EXT;
		} catch (Exception e) {
		}
		return result;
	}
	private boolean stifVesselInformation(String headerInfo, String vessel,
			String voyage) {
		boolean result = false;
		try {
			// STIF headers are tab-separated, and the vessel name is the second field.
			String[] vesDetails = headerInfo.split("\t");
			String vesselName = vesDetails[1];
			String vesselCode = file.getName().substring(0, 3);
			String voyageNumber = file.getName().substring(3, 6);
			String group = this.groupCodeField.getSelectedItem().toString();
			if(group == null){
				group = this.groupCodeField.getItemAt(0).toString();
			}
			// Items are cut to three characters before upper-casing: "Sat arrivial (to SEA/OAK)"
			// gives "SAT".
			if(group.length() > 3){
			    group = group.substring(0, 3);
			}
			group = group.toUpperCase();
			if ((vesselName.equalsIgnoreCase(vessel) || vesselCode
					.equalsIgnoreCase(vessel))
					&& voyageNumber.equalsIgnoreCase(voyage)) {
				result = true;
			}
			// Uses the local name that execute put in fileSubmit: "ABC123.txt" with the Tuesday
			// item becomes "ABC123.TUE.txt".
			fileSubmit = fileSubmit.substring(0,6)+"."+group+STIF_EXT;
		} catch (Exception e) {
		}
		return result;
	}

	private byte[] getBytes(File file) throws IOException {
		// The whole file is buffered in memory, read 1024 bytes at a time.
		FileInputStream reader = new FileInputStream(file);
		byte[] buf = new byte[1024];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size = 0;
		// The loop ends when read returns -1 at end of file.
		while ((size = reader.read(buf)) > 0) {
			out.write(buf, 0, size);
		}
		reader.close();
		System.out.println("Length=" + out.toByteArray().length);
		return out.toByteArray();
	}

	private static String urlFromProp() {
		return serviceUrl;
	}

	private void registerDrop() {
		// Makes the dialog a drop target; only the first dropped file is used.
		new FileDrop(this, new FileDrop.Listener() {

			public void filesDropped(File[] files) {
				if (files != null && files.length > 0) {
					FileField.setText(files[0].getAbsolutePath());
					// Same suffix order as the constructor, so a late DCM name is not mistaken for
					// STIF. Here group coding is also set explicitly for each type.
					if (files[0].getName().toLowerCase().endsWith(LATEDCM_EXT)) {
						fileTypeField.setSelectedIndex(2);
						groupCodeField.setEnabled(false);
					}else
					if (files[0].getName().toLowerCase().endsWith(STIF_EXT)) {
						fileTypeField.setSelectedIndex(1);
						groupCodeField.setEnabled(true);
					} else {
						fileTypeField.setSelectedIndex(0);
						groupCodeField.setEnabled(false);
					}
				}
			}
		});
	}

	/**
	 * These suffixes decide the file type wherever a name is tested; LATEDCM_EXT is a longer
	 * ending of STIF_EXT and is always tested first.
	 */
	private static final String STIF_EXT = ".txt";
	private static final String DCM_EXT = ".csv";
	private static final String LATEDCM_EXT = "lt.txt";
}
