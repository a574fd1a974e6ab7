/*
 * Forwards two calendar queries to one AptListRepository and returns the repository's LiveData
 * unchanged. Each query takes a user id, a start and an end string, and a token.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.models.CalendarViewMonthlyDateResp;
import app.checkmd.provider.doctor.repository.AptListRepository;

public class AptListViewModel extends AndroidViewModel {
    /**
     * Set in the constructor and shared by both methods.
     */
    AptListRepository aptListRepository;

    public AptListViewModel(Application application) {
        super(application);
        aptListRepository = new AptListRepository(application);
    }

    /**
     * start and end are passed as strings; their format is not checked here.
     */
    public MutableLiveData<CalendarViewMonthlyDateResp> fetchSelectedDateEvent(int user_id, String start, String end, String token) {    // to fetch event on selected date
        return aptListRepository.fetchSelectedDateEvent(user_id, start, end, token);
    }

    /**
     * Takes the same arguments in the same order as fetchSelectedDateEvent.
     */
    public MutableLiveData<AppointmentResp> fetchCalendarEventsFromServer(int user_id, String start, String end, String token) {     // to fetch aptList
        return aptListRepository.fetchCalendarEventsFromServer(user_id, start, end, token);
    }


}
