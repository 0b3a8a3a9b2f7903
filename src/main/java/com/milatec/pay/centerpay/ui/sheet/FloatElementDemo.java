/*
 * Builds an off-screen worksheet and adds five 90 by 90 float elements, each drawn by a different
 * shape painter: line, oval, rectangle, rounded rectangle and isosceles triangle. The worksheet is
 * never shown or stored, so running main only exercises the float element calls. Any exception
 * they throw is printed rather than ending the program.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.report.FloatElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;
import com.fr.report.painter.shape.IssoscelesTriangleShapePainter;
import com.fr.report.painter.shape.LineShapePainter;
import com.fr.report.painter.shape.OvalShapePainter;
import com.fr.report.painter.shape.RectangleShapePainter;
import com.fr.report.painter.shape.RoundedRectangleShapePainter;

import java.awt.Dimension;

public class FloatElementDemo
{

	public FloatElementDemo()
	{
		WorkSheet workSheet = new WorkSheet();
		try
		{
			this.addFloatElement(workSheet);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The elements differ only in name, painter and their second and third constructor arguments:
	 * the first uses 0 and 6, and the others use 10 as the third with 0, 2, 4 and 6 as the second.
	 */
	private void addFloatElement(Report report)
	{
		LineShapePainter lineShapePainter = new LineShapePainter();
		FloatElement lineElement = new FloatElement("FineReportLine",
				0,
				6, 0, 0, new Dimension(90, 90),
				lineShapePainter);
		report.addFloatElement(lineElement);
		OvalShapePainter ovalShapePainter = new OvalShapePainter();
		FloatElement ovalElement = new FloatElement("FineReportOval",
				0,
				10, 0, 0, new Dimension(90, 90),
				ovalShapePainter);
		report.addFloatElement(ovalElement);
		RectangleShapePainter rectangleShapePainter = new RectangleShapePainter();
		FloatElement rectangleElement = new FloatElement("FineReportRectangle",
				2,
				10, 0, 0, new Dimension(90, 90),
				rectangleShapePainter);
		report.addFloatElement(rectangleElement);
		RoundedRectangleShapePainter roundedRectangleShapePainter = new RoundedRectangleShapePainter();
		FloatElement roundedRectangleElement = new FloatElement(
				"FineReportRoundedRectangle",
				4,
				10, 0, 0, new Dimension(90, 90),
				roundedRectangleShapePainter);
		report.addFloatElement(roundedRectangleElement);
		IssoscelesTriangleShapePainter issoscelesTriangleShapePainter = new IssoscelesTriangleShapePainter();
		FloatElement issoscelesTriangleElement = new FloatElement(
				"FineReportIssoscelesTriangle",
				6,
				10, 0, 0, new Dimension(90, 90),
				issoscelesTriangleShapePainter);
		report.addFloatElement(issoscelesTriangleElement);
	}

	public static void main(String[] args)
	{
		new FloatElementDemo();
	}
}
