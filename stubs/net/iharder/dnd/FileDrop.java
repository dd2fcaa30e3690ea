/*
 * Stand-in for the FileDrop library (net.iharder.dnd), which no registry serves, with only what
 * FileUploadFrame calls. It puts a DropTarget on the component and on every component inside it,
 * accepts a drop that carries a list of files and hands those files to the listener.
 */
package net.iharder.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

public class FileDrop {

	public interface Listener {
		void filesDropped(File[] files);
	}

	public FileDrop(Component component, final Listener listener) {
		register(component, new DropTargetAdapter() {

			public void drop(DropTargetDropEvent evt) {
				Transferable transferable = evt.getTransferable();
				if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					evt.rejectDrop();
					return;
				}
				evt.acceptDrop(DnDConstants.ACTION_COPY);
				try {
					List files = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
					listener.filesDropped((File[]) files.toArray(new File[files.size()]));
					evt.dropComplete(true);
				} catch (Exception e) {
					evt.dropComplete(false);
				}
			}
		});
	}

	/**
	 * Text fields take drops of their own, so each component inside gets this target too.
	 */
	private static void register(Component component, DropTargetAdapter handler) {
		new DropTarget(component, handler);
		if (component instanceof Container) {
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++) {
				register(children[i], handler);
			}
		}
	}
}
