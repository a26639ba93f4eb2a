/*
 * Carries one selection per event: each constructor stores its single argument in the matching
 * field and leaves the other seven null. A receiver tells which kind of choice arrived by finding
 * the one getter that returns non-null, so a null argument yields an event with no selection at
 * all. There are no setters, so the fields never change after construction.
 */
package com.eldabex.kachebaoboos.event;

import com.eldabex.kachebaoboos.bean.AddAssociateBean;
import com.eldabex.kachebaoboos.bean.AddQuotationBean;
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean;
import com.eldabex.kachebaoboos.bean.DriverBean;
import com.eldabex.kachebaoboos.bean.TruckKindBean;
import com.eldabex.kachebaoboos.bean.TruckMarkBean;
import com.eldabex.kachebaoboos.bean.TruckSubdBean;

public class ChooseAddTruckEvent {

  private TruckKindBean.ListBean kindBean;

  private TruckSubdBean.ListBean subdBean;

  private TruckMarkBean.ListBean markBean;

  private AssociatedPersonBean personBean;

  private DriverBean driverBean;

  private AddQuotationBean.InsuranceDetailsBean costTypeBean;

  private String accidentGrade;

  private AddAssociateBean postAddPerson;

  public ChooseAddTruckEvent(TruckKindBean.ListBean kindBean) {
    this.kindBean = kindBean;
  }

  public String getAccidentGrade() {
    return accidentGrade;
  }

  public AddQuotationBean.InsuranceDetailsBean getCostTypeBean() {
    return costTypeBean;
  }

  public DriverBean getDriverBean() {
    return driverBean;
  }

  public TruckKindBean.ListBean getKindBean() {
    return kindBean;
  }

  public TruckMarkBean.ListBean getMarkBean() {
    return markBean;
  }

  public AssociatedPersonBean getPersonBean() {
    return personBean;
  }

  public AddAssociateBean getPostAddPerson() {
    return postAddPerson;
  }

  public TruckSubdBean.ListBean getSubdBean() {
    return subdBean;
  }

  public ChooseAddTruckEvent(TruckSubdBean.ListBean subdBean) {
    this.subdBean = subdBean;
  }

  /**
   * Unlike the list-entry constructors, this one takes a whole AddAssociateBean rather than a
   * nested list item.
   */
  public ChooseAddTruckEvent(AddAssociateBean postAddPerson) {
    this.postAddPerson = postAddPerson;

  }

  public ChooseAddTruckEvent(TruckMarkBean.ListBean markBean) {
    this.markBean = markBean;
  }

  public ChooseAddTruckEvent(AssociatedPersonBean personBean) {
    this.personBean = personBean;
  }

  public ChooseAddTruckEvent(DriverBean driverBean) {
    this.driverBean = driverBean;
  }

  public ChooseAddTruckEvent(
      AddQuotationBean.InsuranceDetailsBean costTypeBean) {
    this.costTypeBean = costTypeBean;
  }

  /**
   * This is the only constructor taking a String, so any string value, including a null cast to
   * String, lands in accidentGrade.
   */
  public ChooseAddTruckEvent(String accidentGrade) {
    this.accidentGrade = accidentGrade;
  }
}
