/*
 * Writes results as formatted XML: it filters the list by the errors-only option, converts it to
 * an XmlResultList with the injected ResultListConverter, and marshals that with JAXB onto the
 * given stream. The JAXB context is built anew on each call from the packages of XmlResultList and
 * XmlRule. JAXB failures are rethrown as OutputException with the cause attached.
 */
package com.calvitro.ps.tsv.output.impl;

import com.calvitro.ps.tsv.exceptions.OutputException;
import com.calvitro.ps.tsv.output.IResultWriter;
import com.calvitro.ps.tsv.output.converters.ResultListConverter;
import com.calvitro.ps.tsv.output.xml.XmlResultList;
import com.calvitro.ps.tsv.results.IResult;
import com.calvitro.ps.tsv.results.ResultState;
import com.calvitro.ps.tsv.rules.xml.XmlRule;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class DefaultXMLResultWriter extends AbstractResultWriter implements IResultWriter {

    private ResultListConverter converter;

    @Override
    public void write(OutputStream outputStream, List<IResult> results) {

        if (outputStream == null) {
            throw new OutputException("Output Stream cannot be null");
        }

        if (results == null) {
            throw new OutputException("Result List cannot be null");
        }

        // apply any filters etc.
        List<IResult> filteredList = filterResults(results);
        // convert from our internal pojo
        XmlResultList list = getConverter().convert(filteredList);

        try {

            // A colon-separated context path makes JAXB look for an ObjectFactory or jaxb.index in
            // each listed package.
            JAXBContext jaxbContext = JAXBContext.newInstance(buildContextPath());
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(list, outputStream);

        } catch (JAXBException e) {
            throw new OutputException("Failed to convert results to XML", e);
        }
    }

    /**
     * Joins the package names of the results and rules XML classes with a colon.
     */
    private String buildContextPath() {

        StringBuilder path = new StringBuilder();
        path.append(XmlResultList.class.getPackage().getName());
        path.append(":");
        path.append(XmlRule.class.getPackage().getName());

        return path.toString();
    }

    /**
     * In errors-only mode returns a new list holding only FAIL results; otherwise returns the same
     * list instance unfiltered.
     */
    private List<IResult> filterResults(List<IResult> list) {

        List<IResult> filteredList = new ArrayList<>();

        if (getCmdLineOptions().getErrorsOnly()) {
            // lets filter by failures only
            for (IResult result : list) {
                // ERROR results are not kept by this filter.
                if (result.getState() == ResultState.FAIL) {
                    filteredList.add(result);
                }
            }
        } else {
            // return everything
            filteredList = list;
        }

        return filteredList;
    }

    public ResultListConverter getConverter() {
        return converter;
    }

    public void setConverter(ResultListConverter converter) {
        this.converter = converter;
    }
}
