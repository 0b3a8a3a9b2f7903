/*
 * Provides a numeric text editor for a sheet field. Typing is limited to an optional minus sign,
 * digits with commas and at most two decimals, within a long range, and the digits are regrouped
 * with thousands separators as the user types. getEditor builds the text field lazily. Its model
 * rejects bad edits, its change listener fires value changes and copies the comma-free text into
 * refModel as a Double, and its key listener reformats through setText after each key release.
 * getEditor must run before setText, getMoney, getText, setValue, setEditable or isEditable,
 * because they use decimalField directly.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.control.AbstractRefDataField;
import com.milatec.pf.control.FormatManager;
import com.milatec.pf.control.NumberRefModel;
import com.milatec.pf.control.RefModel;
import com.milatec.pf.control.text.ReasonableModel;
import com.milatec.pf.control.text.TextFieldChangeEvent;
import com.milatec.pf.control.text.TextFieldChangeListener;
import com.milatec.pf.control.text.ValueChangeProxyTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class FDecimalField extends AbstractRefDataField {
	private static final long serialVersionUID = -738383006887808044L;

	ValueChangeProxyTextField decimalField;

	/**
	 * Inclusive bounds for typed values, compared against the parsed double; the defaults allow
	 * roughly plus or minus ten trillion.
	 */
	private long minValue = -10000000000000L;

	private long maxValue = 10000000000000L;

	/**
	 * Last text that passed isValid on a key press; setText puts it back when it is given invalid
	 * text.
	 */
	String sOld = "";

	/**
	 * Only stored by setIsMoney and returned by isMoney in this class.
	 */
	private boolean isMoney = false;

	private NumberRefModel refModel = new NumberRefModel(FormatManager
			.getDecimalNumberFormat());

	public static final String LEFT = "left";

	public static final String RIGHT = "right";

	public static final String CENTER = "center";

	public FDecimalField() {
		this.allLayout();
	}

	public FDecimalField(String sTitle) {
		super.setTitle(sTitle);
		this.allLayout();
	}

	public Format getFormat() {
		return refModel.getFormat();
	}

	public void setFormat(Format format) {
		refModel.setFormat(format);
	}

	public long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public long getMinValue() {
		return minValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	protected void setFocusNow() {
		decimalField.requestFocus();
	}

	/**
	 * Matching is case-insensitive against the same words as LEFT, RIGHT and CENTER; null or any
	 * other string leaves the alignment as it was.
	 */
	public void setAlignment(String alignment)
	{
		if (alignment == null)
			return;
		if (alignment.equalsIgnoreCase("left"))
			decimalField.setHorizontalAlignment(SwingConstants.LEFT);
		if (alignment.equalsIgnoreCase("right"))
			decimalField.setHorizontalAlignment(SwingConstants.RIGHT);
		if (alignment.equalsIgnoreCase("center"))
			decimalField.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public JComponent getEditor() {
		if (decimalField == null) {
			decimalField = new ValueChangeProxyTextField(new ReasonableModel() {
				// A lone minus is accepted only when negatives are allowed; otherwise the text
				// must match the digit pattern and its value must lie within minValue to maxValue.
				// Text with commas fails Double.parseDouble and is parsed through the format
				// instead, so "1,500" is checked as 1500; if that parse also fails the value stays
				// 0.
				public boolean isReasonableModelValue(String s) {
					if (s.length() == 1 && s.equals("-") && minValue < 0) {
						return true;
					} else if (s.matches("[-]?[\\d,]+[.]?[\\d]{0,2}")) {

						double tempValue = 0;
						try {
							tempValue = Double.parseDouble(s);
						} catch (NumberFormatException nfe) {
							Format format = getFormat();
							if (format != null) {
								try {
									tempValue = ((Number) format.parseObject(s))
											.doubleValue();
								} catch (ParseException e) {
								}
							}
						}
						if (tempValue >= minValue && tempValue <= maxValue) {
							return true;
						} else {

							return false;
						}

					} else {
						return false;
					}
				}

			});
			decimalField.setHorizontalAlignment(SwingConstants.RIGHT);
			decimalField
					.addTextFieldChangeListener(new TextFieldChangeListener() {
						// Fires with the old and new text as BigDecimal, null where it does not
						// parse, then keeps refModel in step: empty text or a lone minus becomes
						// null, anything else the Double of the comma-free text.
						public void textFieldChanged(TextFieldChangeEvent vce) {
							fireValueChange(toValue(vce.getOldValue()),
									toValue(vce.getNewValue()));

							if (null != getMoney() && !"".equals(getMoney())) {
								if ("-".equals(getMoney())) {
									refModel.setValue(null);
								} else {
									refModel.setValue(new Double(getMoney()));
								}
							} else {
								refModel.setValue(null);
							}

						}
					});
		}
		decimalField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					decimalField.transferFocus();

				}

				// Records the current text before the key takes effect, so setText can fall back
				// to it.
				if (isValid(getMoney().trim())) {
					sOld = getMoney().trim();
				}

			}

			public void keyReleased(KeyEvent e) {
				// The caret is kept as a distance from the end because regrouping adds or removes
				// commas before it: in "1234" with the caret after "12", pos is 2, the text
				// becomes "1,234" and the caret goes to 5 - 2 = 3, still after the "2".
				int pos = decimalField.getDocument().getLength()
						- decimalField.getCaretPosition();
				setText(getMoney());

				// Clamped so the caret index cannot go negative when the new text is shorter than
				// the saved distance.
				if (decimalField.getDocument().getLength() < pos)
					pos = decimalField.getDocument().getLength();
				decimalField.setCaretPosition(decimalField.getDocument()
						.getLength()
						- pos);
			}
		});
		return decimalField;
	}

	/**
	 * Returns null instead of throwing for text BigDecimal cannot parse, such as "-" or text with
	 * commas.
	 */
	protected Object toValue(String s) {
		BigDecimal value = null;
		try {
			value = new BigDecimal(s);
		} catch (NumberFormatException nfe) {
		}
		return value;
	}

	/**
	 * Strips commas, then regroups. Text with a dot goes through dotNumberShow to keep a typed
	 * trailing dot or zeros, and text without one gets grouping, so "1234567" shows as
	 * "1,234,567". Empty text and a lone minus are shown as they are, and invalid text is replaced
	 * by sOld.
	 */
	public void setText(String text) {
		String sNew = text;
		DecimalFormat df = new DecimalFormat("#,##0.##");

		sNew = sNew.replaceAll(",", "");
		if (isValid(sNew)) {
			if (!sNew.equalsIgnoreCase("-")) {
				if (!sNew.equalsIgnoreCase("")) {
					sNew = sNew.replaceAll(",", "");

					if (sNew.indexOf('.') != -1) {
						sNew = dotNumberShow(sNew);
					} else {
						sNew = df.format(Double.parseDouble(sNew));
					}
					decimalField.setText(sNew);
				}
				decimalField.setText(sNew);

			} else {
				decimalField.setText(sNew);
			}
		} else {
			decimalField.setText(sOld);
		}
	}

	/**
	 * Raw typed number without grouping commas and not checked for validity, for example "-1234.5"
	 * from "-1,234.5".
	 */
	public String getMoney() {
		String sNew = decimalField.getText().trim();
		sNew = sNew.replaceAll(",", "");
		return sNew;
	}

	/**
	 * Unlike getMoney, returns a normalized number: valid text is reformatted with at most two
	 * decimals and no grouping, so "1,234.50" gives "1234.5", while empty text, a lone minus or
	 * invalid text all give "0".
	 */
	public String getText() {
		DecimalFormat df = new DecimalFormat("#,##0.##");
		String sNew = decimalField.getText().trim();

		sNew = sNew.replaceAll(",", "");
		if (isValid(sNew)) {
			if (!sNew.equalsIgnoreCase("-")) {
				if (!sNew.equalsIgnoreCase("")) {
					sNew = df.format(Double.parseDouble(sNew));
					sNew = sNew.replaceAll(",", "");
				} else {
					sNew = "0";
				}
			} else {
				sNew = "0";
			}
		} else {
			sNew = "0";
		}

		return sNew;
	}

	/**
	 * DecimalFormat drops a trailing dot and trailing fractional zeros, which would block typing a
	 * value such as "12.05". This puts them back: "1234." gives "1,234.", "1234.0" gives
	 * "1,234.0", "1234.50" gives "1,234.50" and "1234.00" gives "1,234.00". The substring keeps at
	 * most two decimals, which matches what isValid allows.
	 */
	protected String dotNumberShow(String number) {
		DecimalFormat df = new DecimalFormat("#,##0.##");
		String sNew = number;
		if (sNew.length() != 1) {
			if (sNew.charAt(sNew.length() - 1) == '.') {
				sNew = df.format(Double.parseDouble(sNew)) + ".";
			} else if (sNew.length() - 1 - sNew.indexOf('.') == 1) {
				if (sNew.charAt(sNew.length() - 1) == '0') {
					sNew = df.format(Double.parseDouble(sNew)) + ".0";
				} else {
					sNew = df.format(Double.parseDouble(sNew));
				}
			} else {
				sNew = sNew.substring(0, sNew.indexOf('.') + 3);
				if (sNew.charAt(sNew.length() - 2) == '0') {
					if (sNew.charAt(sNew.length() - 1) == '0') {
						sNew = df.format(Double.parseDouble(sNew)) + ".00";
					} else {
						sNew = df.format(Double.parseDouble(sNew));
					}
				} else {
					if (sNew.charAt(sNew.length() - 1) == '0') {
						sNew = df.format(Double.parseDouble(sNew)) + "0";
					} else {
						sNew = df.format(Double.parseDouble(sNew));
					}

				}
			}
		}

		return sNew;
	}

	/**
	 * Accepts empty text, a lone minus or the same pattern the editor model uses; it does not
	 * check minValue or maxValue, and commas may appear anywhere among the digits.
	 */
	protected boolean isValid(String strCurrent) {
		if (strCurrent.length() == 1 && strCurrent.equals("-")) {
			return true;

		}
		if (strCurrent.matches("[-]?[\\d,]+[.]?[\\d]{0,2}")) {
			return true;

		}

		if (strCurrent.equalsIgnoreCase("")) {
			return true;

		}

		return false;

	}

	public void setIsMoney(boolean isMoney) {
		this.isMoney = isMoney;
	}

	public boolean isMoney() {
		return this.isMoney;
	}

	public void setEditable(boolean editable) {
		decimalField.setEditable(editable);
	}

	public boolean isEditable() {
		return decimalField.isEditable();
	}

	public RefModel getRefModel() {
		return refModel;
	}

	public void setRefModel(RefModel model) {
		// Any model that is not a NumberRefModel throws ClassCastException here.
		refModel = (NumberRefModel) model;
	}

	/**
	 * Shows the model's display name for the BigDecimal form of the value and stores the Double
	 * form; text that Double cannot parse is stored as null.
	 */
	public void setValue(Object value) {
		if (null == value || "".equals(value)) {
			decimalField.setText(null);
			refModel.setValue(null);
		} else {
			decimalField.setText(refModel.getNameByValue(this
					.toValue(value.toString())));
			refModel.setValue(this.toDouble(value));
		}
	}

	private Double toDouble(Object object) {
		Double dou = null;
		try {
			dou = new Double(String.valueOf(object));
		} catch (NumberFormatException e) {
		}
		return dou;
	}

	public Object getValue() {
		if (null == refModel.getValue()) {
			return refModel.getValue();
		} else {			
			return refModel.getValue();
		}
	}

	public void requestFocus() {
		decimalField.requestFocus();
	}
}
