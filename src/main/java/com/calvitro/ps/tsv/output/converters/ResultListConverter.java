/*
 * Maps internal results to the XML list type used for marshalling, one XmlResult per IResult in
 * input order. A null file, priority or state becomes an empty string, and the path goes through
 * PathUtils.transformPath.
 */
package com.calvitro.ps.tsv.output.converters;

import com.calvitro.ps.tsv.output.xml.XmlResult;
import com.calvitro.ps.tsv.output.xml.XmlResultList;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.utils.Converter;
import com.calvitro.ps.tsv.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultListConverter implements Converter<List<IResult>, XmlResultList> {

    @Override
    public XmlResultList convert(List<IResult> iResults) {
        return convert(iResults, new XmlResultList());
    }

    /**
     * Appends to the prototype's existing list rather than replacing it, creating the list only
     * when absent, and returns that same prototype.
     */
    @Override
    public XmlResultList convert(List<IResult> iResults, XmlResultList prototype) {

        if (prototype.getResultList() == null) {
            prototype.setResultList(new ArrayList<XmlResult>());
        }

        List<XmlResult> list = prototype.getResultList();

        for (IResult result : iResults) {

            XmlResult xmlResult = new XmlResult();
            xmlResult.setFile((result.getFile() != null) ? PathUtils.transformPath(result.getFile()) : "");
            xmlResult.setLine(result.getLine());

            // Without a rule, id and priority are left unset on the XmlResult.
            if (result.getRule() != null) {

                xmlResult.setId(result.getRule().getId());
                xmlResult.setPriority((result.getRule().getPriority() != null) ? result.getRule().getPriority().toString() : "");
            }

            xmlResult.setState((result.getState() != null) ? result.getState().toString() : "");
            xmlResult.setElement(result.getElement());
            xmlResult.setDescription(result.getDescription());

            list.add(xmlResult);
        }

        return prototype;
    }
}
