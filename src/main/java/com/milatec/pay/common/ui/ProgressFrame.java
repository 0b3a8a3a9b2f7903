package com.milatec.pay.common.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * 进度提示窗: a small window with a message and a running progress bar, shown from the moment it
 * is made until the caller disposes it when the long task is done.
 */
public class ProgressFrame extends JDialog {

	private static final long serialVersionUID = 1L;

	public ProgressFrame(Window owner, String message, boolean modal) {
		super(owner, modal ? Dialog.ModalityType.APPLICATION_MODAL
				: Dialog.ModalityType.MODELESS);
		setUndecorated(true);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(10,
				16, 10, 16)));
		content.add(new JLabel(message), BorderLayout.NORTH);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		content.add(bar, BorderLayout.CENTER);
		setContentPane(content);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
		// the task usually runs right after on the same thread: paint the window now
		content.paintImmediately(content.getBounds());
	}
}
