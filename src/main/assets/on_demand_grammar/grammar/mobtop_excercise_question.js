function checkAll(){var qs=document.querySelectorAll('.q'),n=0;
for(var i=0;i<qs.length;i++){var ok=qs[i].querySelector('input').value.trim().toLowerCase()==qs[i].dataset.a.toLowerCase();mark(qs[i],ok);if(ok)n++;}
showScore(n,qs.length);}
